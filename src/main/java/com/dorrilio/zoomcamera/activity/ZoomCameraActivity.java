/*
 * Home screen with three entries: camera, picture picking and collage. Each entry is gated on
 * storage and camera permissions. pendingAction records the last entry tapped, so
 * onPermissionsGranted can resume it after a grant. Picked and camera images are opened in
 * EditImageActivity under request 1003, and the output path is registered with MediaHelper.
 * onResume fills a flipping banner with a bundled asset plus up to three recent images, and the
 * back key must be pressed twice within 1.5 seconds to exit.
 */
package com.dorrilio.zoomcamera.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.common.base.BroadcastActions;
import app.common.base.util.DensityUtil;
import app.media.store.image.file.util.MediaHelper;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.base.BaseActivity;
import com.dorrilio.zoomcamera.weight.FlipImageView;
import com.jalsavo.collage.activity.CollageActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import app.model.NamedValue;

import java.io.File;
import java.util.List;

public class ZoomCameraActivity extends BaseActivity {

    public FlipImageView flipView;
    public int pendingAction;
    public File cameraFile;
    public File outputFile;
    public long lastBackPressTime;
    public final String[] requiredPermissions = new String[] { permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA};

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The grant callback may cover only some permissions, so all three are checked again
        // before acting.
        if (MediaHelper.hasPermissions(this, requiredPermissions)) {
            switch (pendingAction) {
                case 0:
                    try {
                        startActivity(new Intent(appContext, SmartCameraActivity.class));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        startActivityForResult(new Intent(appContext, SelectPictureActivity.class), 1002);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    openCollage();
                    break;
            }
        }
    }

    public final void openCollage() {
        try {
            outputFile = MediaHelper.createOutputFile(appContext);
            startActivity(new Intent(appContext, CollageActivity.class).putExtra(BroadcastActions.EXTRA_FIRST, outputFile.getAbsolutePath()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
                // For request 1001 the edit writes back over the camera file, because input and
                // output are the same path.
                outputFile = cameraFile;
                EditImageActivity.start(this, cameraFile.getAbsolutePath(), outputFile.getAbsolutePath(), 1003);
                break;
            case 1002:
                outputFile = MediaHelper.createOutputFile(appContext);
                EditImageActivity.start(this, data.getStringExtra("imgPath"), outputFile.getAbsolutePath(), 1003);
                break;
        }
        // This runs after every OK result, not only 1001 and 1002, so it registers whatever
        // outputFile holds at that moment.
        MediaHelper.addImagePath(outputFile.getAbsolutePath());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_camera_btn:
                pendingAction = 0;
                if (!MediaHelper.hasPermissions(this, requiredPermissions)) {
                    MediaHelper.requestPermissions(this, getString(2131492904), 1, requiredPermissions);
                }
                else {
                    try {
                        startActivity(new Intent(appContext, SmartCameraActivity.class));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.option_select_btn:
                pendingAction = 1;
                if (!MediaHelper.hasPermissions(this, requiredPermissions)) {
                    MediaHelper.requestPermissions(this, getString(2131492904), 1, requiredPermissions);
                }
                else {
                    try {
                        startActivityForResult(new Intent(appContext, SelectPictureActivity.class), 1002);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.option_collage_btn:
                pendingAction = 2;
                if (!MediaHelper.hasPermissions(this, requiredPermissions)) {
                    MediaHelper.requestPermissions(this, getString(2131492904), 1, requiredPermissions);
                }
                else {
                    openCollage();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361827);
        flipView = findViewById(R.id.demo_flip_view);
        // The banner height keeps a 500:1024 ratio to the screen width; 1080 px gives 527.
        flipView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(1.0f * displayMetrics.widthPixels * 500 / 1024)));
        findViewById(R.id.option_select_btn).setOnClickListener(this);
        findViewById(R.id.option_camera_btn).setOnClickListener(this);
        findViewById(R.id.option_collage_btn).setOnClickListener(this);
        loadAd();

        adView = findViewById(R.id.ad_view);
        adView.load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The first press shows a toast and stores the time; a second press within 1500 ms
            // finishes. Key repeats are skipped, and the key is consumed either way.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                finish();
            }
            else {
                lastBackPressTime = System.currentTimeMillis();
                DensityUtil.showToast(getString(2131492914));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        flipView.stopFlipping();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On restart, the loaded ad is shown and the next one is loaded straight away.
        showAd();
        loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            List<NamedValue> list = MediaHelper.getRecentImages(3);
            // Slot 0 is the bundled asset, followed by one slot per recent image. Three recent
            // images give 4 URIs, filled at 1 to 3. A null list gives length 1, so the loop never
            // runs.
            Uri[] arrUri = new Uri[ (list == null ? 0 : list.size()) + 1];
            arrUri[ 0] = Uri.parse("file:///android_asset/broadcast.jpg");
            int idx = 0;
            for (int c = arrUri.length - 1; idx < c; idx++) {
                arrUri[idx + 1] = Uri.fromFile(new File((list.get(idx)).label));
            }
            flipView.setImages(arrUri);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Flipping starts even if building the image list failed, and onPause stops it.
        flipView.startFlipping();
    }
}
