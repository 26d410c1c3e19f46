/*
 * Lets the user try four colour filters on a picture and save the result. start passes the source
 * and output paths as extras. onCreate decodes the source once and fills the filter row. Each pick
 * redraws the untouched source through getFilter's matrix in applyFilter. Save writes whatever is
 * shown at that moment on the shared executor and reports back on the UI thread, returning
 * RESULT_OK with no data, so the caller reads the file at the output path it chose.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.base.BroadcastActions;
import app.ui.adapter.BaseSelectableAdapter;
import app.util.BitmapUtils;

import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.adapter.FillterAdapter;

import java.io.File;
import java.io.FileInputStream;

/**
 * Shows the picture at FILE_PATH with a row of colour filters; save writes the filtered picture
 * to EXTRA_OUTPUT and returns RESULT_OK.
 */
public class EditImageActivity extends BaseActivity implements View.OnClickListener, BaseSelectableAdapter.OnItemSelectedListener {
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    /**
     * Thumbnails of the filters, in the order of getFilter's indexes.
     */
    public static final int[] FILTER_ICONS = new int[] { R.drawable.filter_none, R.drawable.filter_grey, R.drawable.filter_sepia, R.drawable.filter_invert };

    /**
     * outPath is read once in onCreate and is the save target. sourceBitmap stays the decoded
     * original; shownBitmap is what is on screen and what save writes.
     */
    public String outPath;
    public Bitmap sourceBitmap;
    public Bitmap shownBitmap;
    public ImageView mainImage;
    public FillterAdapter fillterAdapter;
    public Dialog loadingDialog;

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        Intent it = new Intent(context, EditImageActivity.class);
        it.putExtra(FILE_PATH, editImagePath);
        it.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(it, requestCode);
    }

    /**
     * 0 none, 1 grey, 2 sepia, 3 invert.
     */
    public static ColorMatrix getFilter(int index) {
        // A new ColorMatrix is the identity, so index 0, and any index outside 1 to 3, leaves the
        // colours unchanged.
        ColorMatrix matrix = new ColorMatrix();
        if (index == 1) {
            matrix.setSaturation(0);
        } else if (index == 2) {
            // Sepia is grey first, then a per-channel scale: a grey of 200 becomes red 200, green
            // 170, blue 130.
            matrix.setSaturation(0);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        } else if (index == 3) {
            // Each colour channel becomes 255 minus itself while alpha is kept, so (10, 100, 250)
            // turns into (245, 155, 5).
            matrix.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
        }
        return matrix;
    }

    /**
     * Draws the source through the colour filter into a new bitmap of the same size. The source
     * itself is not changed.
     */
    public static Bitmap applyFilter(Bitmap source, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.outPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        try (FileInputStream in = new FileInputStream(getIntent().getStringExtra(FILE_PATH))) {
            this.sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data it cannot decode. The screen then closes before
        // any layout is set.
        if (this.sourceBitmap == null) {
            Toast.makeText(this, R.string.editor_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.shownBitmap = this.sourceBitmap;
        setContentView(R.layout.activity_edit_image);
        this.mainImage = findViewById(R.id.main_image);
        this.mainImage.setImageBitmap(this.shownBitmap);
        findViewById(R.id.save_btn).setOnClickListener(this);

        RecyclerView filterList = findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fillterAdapter = new FillterAdapter(this);
        // Each thumbnail becomes an android.resource URI built from the package name and drawable
        // id. They are added in FILTER_ICONS order, so adapter positions match getFilter indexes.
        for (int res : FILTER_ICONS) {
            this.fillterAdapter.add(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + res));
        }
        // The unfiltered picture is shown first.
        this.fillterAdapter.checkIdx = 0;
        this.fillterAdapter.onItemSelectedListener = this;
        filterList.setAdapter(this.fillterAdapter);
    }

    @Override
    public void itemSelecter(RecyclerView.Adapter<?> adapter, int position) {
        // Always filters sourceBitmap, not shownBitmap, so filters never stack: picking grey after
        // sepia gives plain grey.
        this.shownBitmap = applyFilter(this.sourceBitmap, getFilter(position));
        this.mainImage.setImageBitmap(this.shownBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_btn) {
            // The dialog cannot be cancelled, so it stays up until onSaved dismisses it.
            this.loadingDialog = getLoadingDialog(this, R.string.editor_saving, false);
            this.loadingDialog.show();
            // Captures the picture at the moment of the click, so a filter picked while saving
            // does not change what is written.
            final Bitmap bitmap = this.shownBitmap;
            BroadcastActions.EXECUTOR.submit(() -> {
                boolean saved = true;
                try {
                    BitmapUtils.saveBitmap(bitmap, new File(this.outPath));
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
                final boolean ok = saved;
                runOnUiThread(() -> onSaved(ok));
            });
        }
    }

    public void onSaved(boolean saved) {
        this.loadingDialog.dismiss();
        if (saved) {
            // No data intent is set, so the caller can reach the saved picture only through the
            // output path it passed to start.
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
