package app.camera.listener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

/**
 * Run after a shot is saved. It stores the shot in the current cell, moves pendingCell to where
 * the next shot goes, then restarts the camera.
 */
public class NextCellTask implements Runnable {
    public final SmartCameraActivity activity;

    public NextCellTask(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The just-saved path is stored for the current cell before pendingCell advances.
            activity.shapePreview.loadImage(activity.pendingCell, activity.resultPath);
            activity.shapePreview.select(false, activity.pendingCell);
            // Launch mode 1 jumps back to the fixed result selection; other modes move on to the
            // next cell in the preview.
            if (activity.launchMode == 1) {
                activity.pendingCell = activity.resultSelection;
            } else {
                activity.pendingCell = activity.shapePreview.getNextCell();
            }
            activity.updateBlankSize();
            // Restarted last, so the camera only runs again once pendingCell has moved on.
            activity.cameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
