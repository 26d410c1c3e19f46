/*
 * Camera screen that fills the cells of a chosen layout shape one capture at a time. onCreate
 * builds 14 layout options as Regions: left is the shape type, bottom is 1 for single-cell layouts
 * and 2 to 6 otherwise, and top and right are one eighth of the screen width. resetShapes applies
 * the checked option to both shape views and picks the pending cell, and updateBlankSize then fits
 * the blank view to that cell's aspect ratio. The capture button either saves at once on the
 * shared executor or starts a 3 or 10 countdown, depending on the mode step. Done forwards the
 * captured files to ColactionActivity in launch mode 0, or returns a result to the caller in mode
 * 1.
 */
package com.dorrilio.zoomcamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ViewFlipper;

import app.common.base.BroadcastActions;
import app.common.base.util.DensityUtil;

import app.camera.adapter.ShapeAdapter;
import app.camera.listener.CameraCallback;
import app.camera.listener.CameraCloseTask;
import app.camera.listener.ShowToolPanelTask;
import app.camera.listener.DigitalListener;
import app.camera.listener.ItemSelectListener;
import app.camera.listener.NextCellTask;
import app.camera.listener.SaveBitmapTask;
import app.model.Region;

import com.google.android.cameraview.CameraView;
import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.base.BaseActivity;
import com.dorrilio.zoomcamera.weight.DigitalView;
import com.dorrilio.zoomcamera.weight.DynamicBlankView;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

import java.io.File;
import java.util.ArrayList;

public class SmartCameraActivity extends BaseActivity
{
    public SmartShapeView shapePreview;
    public ShapeAdapter adapter;

    public SmartShapeView overlayShape;

    public CameraView cameraView;
    public DynamicBlankView blankView;
    public DigitalView digitalView;

    public RecyclerView optionList;
    public ViewFlipper toolFlipper;
    public ViewFlipper cameraFlipper;
    public ViewFlipper modeFlipper;

    public int selectedType;
    public int launchMode;
    public int resultSelection;
    public int pendingCell = -1;
    public int stepIndex;

    public String resultPath;
    public ArrayList<String> tempFiles = new ArrayList<>();
    public Handler handler = new Handler();
    public final Runnable nextCellTask = new NextCellTask(this);
    public final CameraView.Callback cameraListener = new CameraCallback(this);
    public final Runnable toolPanelTask = new ShowToolPanelTask(this);
    public final Runnable finishTask = new CameraCloseTask(this);

    public final void updateBlankSize() {
        // -1 means no cell is pending, so the blank view keeps its size.
        if (pendingCell == -1) {
            return;
        }

        SmartShapeView.Cell c = overlayShape.getCell(pendingCell);
        if (c == null) {
            return;
        }

        final int cw = c.cellWidth;
        final int ch = c.cellHeight;
        // The cell's aspect ratio decides the size. For a wider cell the screen width is used;
        // otherwise the screen height is used. Example: a 300x200 cell gives rate 1.5, and on a
        // 1080x1920 screen that gives 1080x720.
        final float rate = cw * 1f / ch;
        final int tempW ;
        final int tempH;
        if (cw >= ch) {
            tempW = displayMetrics.widthPixels;
            tempH = (int)(tempW / rate);
        }
        else {
            tempH = displayMetrics.heightPixels;
            tempW = (int)(tempH * rate);
        }

        int dw = tempW;
        int dh = tempH;
        // The clamps keep the ratio while fitting the screen. Example: a 400x500 cell (rate 0.8)
        // first gets 1536x1920. The width exceeds 1080, so the result becomes 1080x1350.
        if (dw > displayMetrics.widthPixels) {
            dw = displayMetrics.widthPixels;
            dh = (int)(dw / rate);
        }
        if (dh > displayMetrics.heightPixels) {
            dh = displayMetrics.heightPixels;
            dw = (int)(dh * rate);
        }

        blankView.animateSize(dw, dh);
    }

    @Override
    public void onClick(View v) {
        // Every button is handled inside one try, so a failing action is only printed and never
        // ends the activity.
        try {
            switch (v.getId()) {
                case R.id.btn_option:
                    toggleOptionList();
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_refresh:
                    // Refresh discards the captured files, recomputes the pending cell and blank
                    // size, restores the tool layout and restarts the preview.
                    resetShapes();
                    updateBlankSize();
                    try {
                        findViewById(R.id.layout_tool).setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_refresh).setVisibility(View.GONE);
                        findViewById(R.id.btn_done).setVisibility(View.GONE);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraView.start();
                    break;
                case R.id.btn_flash:
                    // Flash toggles between values 0 and 2. The button is marked activated
                    // whenever flash is not 0.
                    if (cameraView.getFlash() == 0) {
                        cameraView.setFlash(2);
                    }
                    else {
                        cameraView.setFlash(0);
                    }
                    v.setActivated(cameraView.getFlash() != 0);
                    break;
                case R.id.camera_swith:
                    // The flipper child is switched together with the facing, so the icon follows
                    // the camera in use: facing 0 goes to 1 with child 0, and facing 1 goes to 0
                    // with child 1.
                    if (cameraView.getFacing() == 0) {
                        cameraFlipper.setDisplayedChild(0);
                        cameraView.setFacing(1);
                    }
                    else {
                        cameraFlipper.setDisplayedChild(1);
                        cameraView.setFacing(0);
                    }
                    break;
                case R.id.btn_capture:
                    // stepIndex is the capture mode chosen through modeFlipper. Step 0 flashes the
                    // screen, stops the preview and saves a bitmap in the background. Steps 1 and
                    // 2 start a countdown of 3 or 10 on digitalView and show the timer panel,
                    // which is child 1 of toolFlipper.
                    switch (stepIndex) {
                        case 0:
                            flashScreen();
                            cameraView.stop();

                            toolFlipper.setDisplayedChild(0);
                            BroadcastActions.EXECUTOR.submit(new SaveBitmapTask(this));
                            break;
                        case 1:
                            digitalView.setCount(3).startTimer();
                            toolFlipper.setDisplayedChild(1);
                            break;
                        case 2:
                            digitalView.setCount(10).startTimer();
                            toolFlipper.setDisplayedChild(1);
                            break;
                    }
                    break;
                case R.id.btn_done:
                    if (launchMode == 0) {
                        Intent intent = new Intent(appContext, ColactionActivity.class);
                        intent.putExtra(BroadcastActions.EXTRA_FIRST, tempFiles);
                        // The checked layout's type is sent as the second extra, which
                        // ColactionActivity reads as its show type.
                        intent.putExtra(BroadcastActions.EXTRA_SECOND, adapter.getCheckedItem().left);
                        startActivity(intent);
                    }
                    else {
                        // In launch mode 1 the caller gets back its cell index and the saved path,
                        // and nothing else is started.
                        Intent result = new Intent();
                        result.putExtra(BroadcastActions.EXTRA_FIRST, resultSelection);
                        result.putExtra(BroadcastActions.EXTRA_SECOND, resultPath);
                        setResult(Activity.RESULT_OK, result);
                    }
                    finish();
                    break;
                case R.id.btn_cancel_timer:
                    digitalView.stopTimer();
                    toolFlipper.setDisplayedChild(0);
                    break;
                case R.id.layout_camera_mode:
                    // The mode wraps to 0 after the last flipper child, so with three children it
                    // cycles 0, 1, 2, 0.
                    stepIndex++;
                    if (stepIndex >= modeFlipper.getChildCount()) {
                        stepIndex = 0;
                    }
                    modeFlipper.setDisplayedChild(stepIndex);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras default to launch mode 0 and shape type 0.
        launchMode = extras.getInt(BroadcastActions.EXTRA_FIRST, 0);
        selectedType = extras.getInt(BroadcastActions.EXTRA_SECOND, 0);
        // -1 means no cell selection; used as pendingCell in launchMode 1.
        resultSelection = extras.getInt(BroadcastActions.EXTRA_THIRD, -1);

        setContentView(2131361826);

        modeFlipper = findViewById(R.id.layout_camera_mode);

        digitalView = findViewById(R.id.digital_view);
        digitalView.setListener(new DigitalListener(this));

        toolFlipper = findViewById(R.id.layout_tool);
        blankView = findViewById(R.id.top_blank_view);

        //preview shape
        shapePreview = findViewById(R.id.shape_view);
        shapePreview.setTouchEnabled(false);
        // The preview shape is a fixed 50 dp square and ignores touch.
        int w = DensityUtil.dp2px(appContext, 50f);
        shapePreview.setViewSize(w, w);
        shapePreview.setDefaultColors(new int[] { 0 , getResources().getColor(com.xinlan.imageeditlibrary.R.color.colorAccent)});
        shapePreview.setColors(new int[] {Color.WHITE, Color.WHITE});

        //overlay shape
        overlayShape = findViewById(R.id.tag_shape_view);
        overlayShape.setViewSize(displayMetrics.widthPixels, displayMetrics.heightPixels);

        //camera
        cameraView = findViewById(R.id.camera_view);
        cameraView.addCallback(cameraListener);

        findViewById(R.id.btn_capture).setOnClickListener(this);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_flash).setOnClickListener(this);
        findViewById(R.id.btn_option).setOnClickListener(this);
        cameraFlipper = findViewById(R.id.camera_swith);
        cameraFlipper.setOnClickListener(this);
        findViewById(R.id.btn_cancel_timer).setOnClickListener(this);

        optionList = findViewById(R.id.list);
        // Seven columns hold the 14 options in two rows.
        optionList.setLayoutManager(new GridLayoutManager(appContext, 7));
        optionList.setAdapter(adapter = new ShapeAdapter(appContext));
        adapter.onItemSelectedListener = new ItemSelectListener(this);
        try {
            adapter.tList.clear();
            int width = displayMetrics.widthPixels;
            // One eighth of the width goes into each Region's top and right; 1080 px gives 135.
            width = width / 8;
            Region region;

            //single-cell layouts
            for (int i = 11; i <= 13; i++) {
                region = new Region();
                region.top = width;
                region.right = width;
                region.left = i;
                region.bottom = 1;
                adapter.tList.add(region);
            }

            //multi-cell layouts
            for (int i = 0; i <= 10; i++) {
                region = new Region();
                // Every type from 0 to 10 matches a case, so each multi-cell option gets a bottom
                // between 2 and 6.
                switch (i) {
                    case 3:
                        region.bottom = 4;
                        break;
                    case 6: case 7:
                        region.bottom = 6;
                        break;
                    case 8: case 9:
                        region.bottom = 5;
                        break;
                    case 4: case 5: case 10:
                        region.bottom = 3;
                        break;
                    case 0:case 1:  case 2:
                        region.bottom = 2;
                        break;
                }

                region.left = i;
                region.top = width;
                region.right = width;
                adapter.tList.add(region);
            }

            adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The option list is offered only in mode 0, so a caller in mode 1 cannot change the
        // layout.
        findViewById(R.id.btn_option).setVisibility(launchMode == 0 ? View.VISIBLE : View.GONE);

        // Mode 1 checks the option whose type equals selectedType. If none matches, checkIdx keeps
        // the adapter's own value.
        if (launchMode == 1) {
            int itemCount = adapter.getItemCount();
            for (int idx = 0; idx < itemCount; idx++) {
                if (adapter.getItem(idx).left == selectedType) {
                    adapter.checkIdx = idx;
                    break;
                }
            }
        }
        // This must follow the list fill and the checkIdx choice, because resetShapes reads the
        // checked item. updateBlankSize in turn needs the pendingCell that resetShapes sets.
        resetShapes();
        updateBlankSize();

        modeFlipper.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The preview is stopped on pause and restarted on resume, with failures only printed.
            cameraView.stop();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            cameraView.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flashScreen() {
        try {
            // The white panel's alpha rises to 0.2 and back to 0 over 200 ms, giving a short
            // flash.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.white_panel), "alpha", 0f, 0.2f, 0f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetShapes() {

        try {
            while(!tempFiles.isEmpty()) {
                try {
                    // remove(0) runs before the delete, so the list always shrinks and a failing
                    // delete cannot stall the loop.
                    new File(tempFiles.remove(0)).delete();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tempFiles.clear();

            Region r = adapter.getCheckedItem();

            shapePreview.setShowType(r.left);
            overlayShape.setShowType(r.left);
            // Single-cell layouts (bottom 1 or less) hide the small preview.
            shapePreview.setVisibility(r.bottom <= 1 ? View.GONE : View.VISIBLE);

            // Mode 1 targets the cell index the caller passed in, while mode 0 asks the preview
            // for its next cell.
            if (launchMode == 1) {
                pendingCell = resultSelection;
            }
            else {
                pendingCell = shapePreview.getNextCell();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showToolPanel() {
        try {
            View refreshBtn =  findViewById(R.id.btn_refresh);
            View doneBtn =  findViewById(R.id.btn_done);

            findViewById(R.id.layout_tool).setVisibility(View.GONE);
            refreshBtn.setVisibility(View.VISIBLE);
            doneBtn.setVisibility(View.VISIBLE);

            // Refresh slides left and done slides right by a third of the screen width, 360 px on
            // a 1080 px screen, while both fade in over 200 ms.
            ObjectAnimator refreshAnim = ObjectAnimator.ofFloat(refreshBtn, "translationX", 0, -displayMetrics.widthPixels / 3);
            ObjectAnimator refreshAlphaAnim = ObjectAnimator.ofFloat(refreshBtn, "alpha", 0f, 1f);
            ObjectAnimator doneAnim = ObjectAnimator.ofFloat(doneBtn, "translationX", 0, displayMetrics.widthPixels / 3);
            ObjectAnimator doneAlphaAnim = ObjectAnimator.ofFloat(doneBtn, "alpha", 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(refreshAlphaAnim,refreshAnim, doneAlphaAnim,  doneAnim);
            set.setDuration(200);
            set.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleOptionList() {

        try {
            boolean show = true;
            ObjectAnimator anim;
            AnimatorSet set = new AnimatorSet();
            // Visibility is switched right away, then the list's vertical offset and the arrow
            // rotation are animated over 100 ms. The arrow turns 0 to 180 degrees when showing and
            // back when hiding.
            if (optionList.getVisibility() == View.VISIBLE) {
                optionList.setVisibility(View.GONE);
                anim = ObjectAnimator.ofFloat(optionList, "translationY", 0f, 100f);
                show = false;
            }
            else {
                optionList.setVisibility(View.VISIBLE);
                anim = ObjectAnimator.ofFloat(optionList, "translationY", 100f, 0f);
            }

            float[] arrays = show ? new float[] { 0f, 180f } : new float[]{ 180f, 0f};
            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(findViewById(R.id.btn_option), "rotation", arrays);
            set.playTogether(arrowAnim, anim);
            set.setDuration(100);
            set.setInterpolator(new DecelerateInterpolator());
            set.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as capture step 0 except the screen flash, on the given activity.
     */
    public static void resetCameraFlow(SmartCameraActivity c) {
        c.cameraView.stop();

        c.toolFlipper.setDisplayedChild(0);
        BroadcastActions.EXECUTOR.submit(new SaveBitmapTask(c));
    }
}
