/*
 * Glide listener for a collage image view. When a bitmap arrives, it posts a LayoutParamsRunnable
 * on the activity's handler, and that runnable sizes the image view to suit the bitmap. Both
 * callbacks return false, so Glide still hands the result or the error on to its target.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsavo.collage.activity.CollageActivity;

public class ImageLoadListener implements RequestListener {
    public final CollageActivity activity;
    public final ImageView imageView;

    public ImageLoadListener(CollageActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            // The layout change is queued on the handler rather than made inside Glide's callback.
            activity.handler.post(new LayoutParamsRunnable(ImageLoadListener.this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
