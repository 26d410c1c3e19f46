/*
 * Glide listener that fills one cell of the shape view with a loaded bitmap. It sets the cell's
 * bitmap, stores the cell back at its index in the view's cell list, and then requests a redraw.
 */
package app.view.helper;

import android.graphics.Bitmap;

import app.camera.request.FailingRequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.dorrilio.zoomcamera.weight.SmartShapeView;

public class IndexedBitmapListener extends FailingRequestListener {
    public final SmartShapeView view;
    public final SmartShapeView.Cell item;
    public final int index;

    public IndexedBitmapListener(SmartShapeView view, SmartShapeView.Cell item, int index) {
        this.view = view;
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // If the cell is null, nothing is updated and the bitmap is dropped.
        if (item != null) {
            item.bitmap = bitmap;
            // List.set replaces the entry at this index, so the index must already exist in the
            // cell list.
            view.cells.set(index, item);
            view.postInvalidate();
        }
        return false;
    }
}
