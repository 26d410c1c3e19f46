package app.collage.lib.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalsavo.collage.collage.Vector2D;
import com.jalsavo.collage.view.ExchangeImageView;

/**
 * Touches on a collage cell: a tap opens the picker, one finger drags the picture, two fingers
 * scale and rotate it, all through the image matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;
    public boolean moved;
    /**
     * From the first finger to the second at the last move; null with one finger down.
     */
    public Vector2D lastSpan;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ExchangeImageView view = (ExchangeImageView) v;
        // This is a copy of the current matrix. Changes show only once setImageMatrix is called
        // below.
        Matrix matrix = new Matrix(view.getImageMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Setting moved here means a two-finger gesture never ends as a tap on release.
                lastSpan = span(event);
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = null;
                // the finger left down carries on the drag from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastSpan != null && event.getPointerCount() > 1) {
                    Vector2D span = span(event);
                    // Ratio of the new finger distance to the last one. Spreading from 100 px to
                    // 125 px gives 1.25.
                    float scale = span.length() / lastSpan.length();
                    // angleBetween normalizes its arguments, so it gets a copy of the new span
                    float angle = Vector2D.angleBetween(lastSpan, span(event));
                    // Scale and rotation both pivot on the midpoint of the first two fingers.
                    float px = (event.getX(0) + event.getX(1)) / 2;
                    float py = (event.getY(0) + event.getY(1)) / 2;
                    matrix.postScale(scale, scale, px, py);
                    matrix.postRotate(angle, px, py);
                    // Each move is relative to the previous one, so the stored span is replaced
                    // every time.
                    lastSpan = span;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Nothing moves until the finger travels past the touch slop, so a slightly
                    // shaky tap still opens the picker.
                    if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    moved = true;
                    matrix.postTranslate(dx, dy);
                    // lastX and lastY advance only after a real move, so the slop is measured from
                    // the down point.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.startPicker(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    /**
     * Vector from pointer 0 to pointer 1. At least two pointers must be down.
     */
    public static Vector2D span(MotionEvent event) {
        Vector2D span = new Vector2D();
        span.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        return span;
    }
}
