/*
 * Runnable wrapper that calls showToolPanel() on the camera activity, so the call can be posted to
 * a handler and run later.
 */
package app.camera.listener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class ShowToolPanelTask implements Runnable {

    public final SmartCameraActivity activity;

    public ShowToolPanelTask(SmartCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToolPanel();
    }
}
