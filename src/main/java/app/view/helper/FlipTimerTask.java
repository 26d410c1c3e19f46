/*
 * Each timer tick posts the view's shared flip runnable to the view's thread, and the page change
 * happens there.
 */
package app.view.helper;

import com.dorrilio.zoomcamera.weight.FlipImageView;

import java.util.TimerTask;

public class FlipTimerTask extends TimerTask {
    public final FlipImageView view;

    public FlipTimerTask(FlipImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(view.flipRunnable);
    }
}
