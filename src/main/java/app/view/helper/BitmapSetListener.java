/*
 * Glide listener that stores a loaded bitmap as the shape view's mark bitmap. It does not
 * invalidate the view itself. Returning false lets Glide carry on and deliver the bitmap to its
 * target.
 */
package app.view.helper;

import android.graphics.Bitmap;

import app.camera.request.FailingRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

public class BitmapSetListener extends FailingRequestListener {
    public final SmartShapeView view;

    public BitmapSetListener(SmartShapeView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        view.markBitmap = bitmap;
        return false;
    }
}
