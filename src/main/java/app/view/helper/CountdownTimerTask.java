/*
 * Timer tick for a countdown digit view. It plays a sound for the current count, decrements the
 * count, and at zero posts the timer stop and the camera reset to the view's thread; each tick
 * then requests a redraw.
 */
package app.view.helper;

import com.dorrilio.zoomcamera.weight.DigitalView;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    public final DigitalView view;

    public CountdownTimerTask(DigitalView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Counts of 2 and 3 play end.mp3, counts of 1 or lower play first.mp3, and counts above 3
        // play no sound.
        if (view.count > 1
                && view.count <= 3) {
            try {
                view.loadAndPlay(view.getResources().getAssets()
                        .openFd("end.mp3"), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.count <= 1) {
            try {
                view.loadAndPlay(view.getResources().getAssets()
                        .openFd("first.mp3"), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        view.count--;
        // A tick that starts at count 1 decrements it to 0 and triggers the finish steps.
        if (view.count <= 0) {
            view.post(new FinishTask(this));
            // The camera reset is posted only when a listener is attached.
            if (view.listener != null) {
                view.post(new ClearCameraRunnable(this));
            }
        }
        view.postInvalidate();
    }
}
