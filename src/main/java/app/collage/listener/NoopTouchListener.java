/*
 * Touch listener that consumes no event: returning false lets the view's own touch handling go on.
 */
package app.collage.listener;

import android.view.MotionEvent;
import android.view.View;

public class NoopTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
