/*
 * Runnable that stops the activity's camera view; any exception from stopping is printed and
 * swallowed, so running it never throws.
 */
package app.camera.listener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class CameraCloseTask implements Runnable {
    public final SmartCameraActivity activity;

    public CameraCloseTask(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.cameraView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
