/*
 * SmartShapeView shape listener that holds the ColactionActivity given at construction, so it can
 * act on that screen.
 */
package app.camera.listener;

import com.dorrilio.zoomcamera.activity.ColactionActivity;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

public class ColactionShapeListener implements SmartShapeView.ShapeListener {
    public final ColactionActivity activity;

    public ColactionShapeListener(ColactionActivity activity) {
        this.activity = activity;
    }
}
