/*
 * Camera view callback that keeps the SmartCameraActivity it serves, so its handling can reach
 * that activity's fields.
 */
package app.camera.listener;

import com.google.android.cameraview.CameraView;
import com.dorrilio.zoomcamera.activity.SmartCameraActivity;

public class CameraCallback extends CameraView.Callback {

    public final SmartCameraActivity activity;

    public CameraCallback(SmartCameraActivity activity) {
        this.activity = activity;
    }


}
