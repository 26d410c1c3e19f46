package app.camera.listener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class RateSwitchTask implements Runnable {
    public final SmartCameraActivity activity;

    public RateSwitchTask(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The just-saved path is stored for the current rate before pendingRate advances.
            activity.shapePreview.loadImage(activity.pendingRate, activity.resultPath);
            activity.shapePreview.select(false, activity.pendingRate);
            // Launch mode 1 jumps back to the fixed result selection; other modes move on to the
            // next rate in the preview.
            if (activity.launchMode == 1) {
                activity.pendingRate = activity.resultSelection;
            } else {
                activity.pendingRate = activity.shapePreview.getNextRate();
            }
            activity.updateBlankSize();
            activity.cameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
