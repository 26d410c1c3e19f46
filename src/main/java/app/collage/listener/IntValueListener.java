/*
 * Stores each value from the picker as the activity's background color before calling
 * updateBorders, so the redraw uses the new color.
 */
package app.collage.listener;

import app.widget.OnValueChangedListener;

import com.jalsavo.collage.activity.CollageActivity;

public class IntValueListener implements OnValueChangedListener {
    public final CollageActivity activity;

    public IntValueListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        activity.backgroundColor = value;
        activity.updateBorders();
    }
}
