/*
 * DigitalView count listener that holds the SmartCameraActivity given at construction, so it can
 * act on that screen.
 */
package app.camera.listener;

import com.dorrilio.zoomcamera.activity.SmartCameraActivity;
import com.dorrilio.zoomcamera.weight.DigitalView;

public class DigitalListener implements DigitalView.CountListener {

    public final SmartCameraActivity activity;

    public DigitalListener(SmartCameraActivity activity) {
        this.activity = activity;
    }
}
