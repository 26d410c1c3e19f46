package app.collage.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalsavo.collage.activity.CollageActivity;

/**
 * Consumes no touch events, so they pass on to other handlers.
 */
public class NoopTouchListener implements View.OnTouchListener {
    public NoopTouchListener(CollageActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
