/*
 * Ends a countdown on the camera screen: it flashes the screen and resets the camera flow for the
 * activity held by the digit view's listener, which must be a DigitalListener.
 */
package app.view.helper;

import app.camera.listener.DigitalListener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class ClearCameraRunnable implements Runnable {
    public final CountdownTimerTask task;

    public ClearCameraRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DigitalListener listener = (DigitalListener) task.view.listener;
        listener.activity.flashScreen();
        SmartCameraActivity.resetCameraFlow(listener.activity);
    }
}
