/*
 * Lists every non-empty jpg, jpeg, png or webp file under the public DCIM and Pictures folders,
 * searched recursively. They are sorted newest first by modification time and shown three per row.
 * A tap returns the file's absolute path under the extra imgPath with RESULT_OK and closes the
 * screen. An empty search shows the empty text over the grid instead.
 */
package com.xinlan.imageeditlibrary.picchooser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.adapter.BaseSelectableAdapter;

import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the non-empty pictures in DCIM and Pictures (subfolders included), newest first; the
 * chosen one comes back as the extra "imgPath" with RESULT_OK.
 */
public class SelectPictureActivity extends BaseActivity implements BaseSelectableAdapter.OnItemSelectedListener {
    public PictureAdapter pictureAdapter;

    public static void collectPictures(File dir, List<File> pictures) {
        File[] files = dir.listFiles();
        // listFiles returns null for a folder that is missing or cannot be read, and that branch
        // then ends without adding anything.
        if (files == null) return;
        for (File file : files) {
            // The name is lowercased so that upper-case extensions such as .JPG also match.
            // Zero-byte files are skipped below.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectPictures(file, pictures);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) && file.length() > 0) {
                pictures.add(file);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);

        List<File> pictures = new ArrayList<File>();
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        // Comparing b before a sorts in descending order, so the most recently modified file comes
        // first.
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        this.pictureAdapter = new PictureAdapter(this);
        for (File picture : pictures) {
            this.pictureAdapter.add(picture.getAbsolutePath());
        }
        this.pictureAdapter.onItemSelectedListener = this;
        RecyclerView grid = findViewById(R.id.picture_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(this.pictureAdapter);
        if (pictures.isEmpty()) {
            findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void itemSelecter(RecyclerView.Adapter<?> adapter, int position) {
        setResult(RESULT_OK, new Intent().putExtra("imgPath", this.pictureAdapter.getItem(position)));
        finish();
    }
}
