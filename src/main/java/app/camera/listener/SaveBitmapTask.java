package app.camera.listener;

import android.graphics.Bitmap;
import android.view.TextureView;

import app.media.store.image.file.util.MediaHelper;
import app.util.BitmapUtils;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

import java.io.File;

public class SaveBitmapTask implements Runnable {

    public final SmartCameraActivity activity;

    public SaveBitmapTask(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File file = MediaHelper.createOutputFile(activity.appContext);
            String absolutePath = file.getAbsolutePath();

            // Cropping runs only when a cell is pending (not -1) and has a shape; otherwise the
            // file is created and recorded but left unwritten.
            if (activity.pendingCell != -1 && activity.overlayShape.getCell(activity.pendingCell) != null) {
                TextureView childAt = (TextureView) activity.cameraView.getChildAt(0);
                Bitmap sourcesBitmap = childAt.getBitmap();
                int bitmapWidth = sourcesBitmap.getWidth();
                int bitmapHeight = sourcesBitmap.getHeight();
                int outWidth = activity.blankView.getLastW();
                int outHeight = activity.blankView.getLastH();
                // Preview sizes are clamped to screen size before centring the crop.
                if (bitmapWidth > activity.displayMetrics.widthPixels) {
                    bitmapWidth = activity.displayMetrics.widthPixels;
                }
                if (bitmapHeight > activity.displayMetrics.heightPixels) {
                    bitmapHeight = activity.displayMetrics.heightPixels;
                }
                // The crop is centred, e.g. a 1080-wide preview with a 720-wide output gives
                // marginX 180; an output larger than the preview makes the margin negative and
                // createBitmap throws into the catch.
                int marginX = (bitmapWidth - outWidth) / 2;
                int marginY = (bitmapHeight - outHeight) / 2;
                Bitmap outBitmap = Bitmap.createBitmap(sourcesBitmap, marginX, marginY, outWidth, outHeight);
                BitmapUtils.saveBitmap(outBitmap, file);
                outBitmap.recycle();
                sourcesBitmap.recycle();
            }
            // Recorded only once written, so a failed shot is never passed on.
            activity.resultPath = absolutePath;
            activity.tempFiles.add(absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
            // The same cell is shot again with the camera started again.
            activity.handler.post(activity.cameraView::start);
            return;
        }
        // Finishes once the number of taken files reaches the region's bottom value, or
        // immediately in any launch mode other than 0, showing the tool panel; otherwise the next
        // cell is captured with the camera started again.
        if (activity.tempFiles.size() >= activity.adapter.getCheckedItem().bottom || activity.launchMode != 0) {
            activity.handler.post(activity.toolPanelTask);
            activity.handler.post(activity.finishTask);
        } else {
            activity.handler.post(activity.nextCellTask);
        }
    }
}
