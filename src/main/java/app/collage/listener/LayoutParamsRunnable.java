/*
 * Sizes an image view to suit a freshly loaded bitmap, reaching the view through the
 * ImageLoadListener that posted this runnable.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class LayoutParamsRunnable implements Runnable {
    public final ImageLoadListener holder;
    public final Bitmap bitmap;

    public LayoutParamsRunnable(ImageLoadListener holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            if (bitmap == null) {
                return;
            }
            // If the view has not been laid out yet, both sizes are 0, the comparison fails, and
            // the view takes the bitmap's own size.
            int width = holder.imageView.getWidth();
            int height = holder.imageView.getHeight();
            // A bitmap smaller than the view fills it; otherwise the view takes the bitmap's size
            final FrameLayout.LayoutParams params =
                    bitmap.getWidth() < width && bitmap.getHeight() < height ?
                            new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            :
                            new FrameLayout.LayoutParams(
                                    bitmap.getWidth(),
                                    bitmap.getHeight()
                            );
            // The params are FrameLayout ones, so this expects the image view's parent to be a
            // FrameLayout.
            holder.imageView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
