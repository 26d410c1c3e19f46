/*
 * Lays out the images it receives in a SmartShapeView and saves the result in the background when
 * done is tapped. onCreate reads the image paths and show type from the extras and sizes the view
 * to the screen minus a 55 dp bar. It also loads an ad whose callback is the shared
 * FinishAndEditListener. A result for request 1001 replaces one image in the view. On destroy,
 * every input file is deleted and any running save is cancelled.
 */
package com.dorrilio.zoomcamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.base.BroadcastActions;
import app.common.ad.AdHelper;
import app.common.base.util.DensityUtil;
import app.media.store.image.file.util.MediaHelper;

import app.camera.listener.FinishAndEditListener;
import app.camera.listener.SaveImageTask;
import app.ui.callback.ActionCallback;
import app.camera.listener.ColactionShapeListener;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.base.BaseActivity;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

public class ColactionActivity extends BaseActivity {

    public File outputFile;
    public ArrayList<String> imagePaths;
    public SmartShapeView shapeView;
    public int showType;
    public Future saveTask;

    /**
     * Shared ad callback, started by SaveImageTask and attached to every ad loader this screen
     * creates.
     */
    public final ActionCallback adCallback = new FinishAndEditListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are dropped before data is read, since they may carry no extras.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                int type = data.getIntExtra(BroadcastActions.EXTRA_FIRST, -1);
                String path = data.getStringExtra(BroadcastActions.EXTRA_SECOND);
                // -1 is the default when the type extra is missing, so a result without a type
                // leaves the view unchanged.
                if (type == -1) {
                    return;
                }
                shapeView.loadImage(type, path).clearSelection();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.done_btn:
                // The progress area and cleared selection are set before the SaveImageTask is
                // queued on the shared executor. The Future is kept so onDestroy can cancel it.
                findViewById(R.id.progress_area).setVisibility(View.VISIBLE);
                shapeView.clearSelection();
                saveTask = BroadcastActions.EXECUTOR.submit(new SaveImageTask(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFile = MediaHelper.createOutputFile(appContext);
        imagePaths = extras.getStringArrayList(BroadcastActions.EXTRA_FIRST);
        showType = extras.getInt(BroadcastActions.EXTRA_SECOND);
        setContentView(2131361820);

        shapeView = findViewById(R.id.shape_view);
        shapeView.setViewSize(displayMetrics.widthPixels, displayMetrics.heightPixels - DensityUtil.dp2px(appContext, 55f));
        shapeView.setShowType(showType);
        shapeView.loadImages(imagePaths);
        shapeView.setShowMark(true);
        shapeView.addListener(new ColactionShapeListener(this));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.done_btn).setOnClickListener(this);
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The input paths are treated as temporary files owned by this screen. Each one is
            // deleted on destroy whether or not a save finished. A failure on one path stops the
            // loop, and the exception is printed.
            if (imagePaths != null) {
                for (String path : imagePaths) {
                    new File(path).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // cancel(true) interrupts a save still running when the screen is destroyed.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    @Override
    public void loadAd() {
        try {
            // Any earlier ad is released before a new AdHelper is built and loaded. Failures are
            // only printed.
            releaseAd();
            adHelper = new AdHelper(appContext, false);
            adHelper.load();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        adHelper.callback = adCallback;
    }

}
