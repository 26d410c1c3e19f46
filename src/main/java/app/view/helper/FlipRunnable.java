/*
 * Animates to the next child page and wraps back to the first after the last; for example, with
 * three children the shown indexes go 0, 1, 2, 0.
 */
package app.view.helper;

import com.dorrilio.zoomcamera.weight.FlipImageView;

public class FlipRunnable implements Runnable {
    public final FlipImageView view;

    public FlipRunnable(FlipImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.currentIndex >= view.getChildCount()) {
            view.currentIndex = 0;
        }
        view.animateToPage(view.currentIndex);
        view.currentIndex++;
    }
}
