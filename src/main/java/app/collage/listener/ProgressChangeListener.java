/*
 * Copies each seek bar progress into the activity's border width and then redraws the borders,
 * whether the change came from the user or from code.
 */
package app.collage.listener;

import android.widget.SeekBar;

import app.collage.callback.SeekBarChangeAdapter;

import com.jalsavo.collage.activity.CollageActivity;

public class ProgressChangeListener extends SeekBarChangeAdapter {
    public final CollageActivity activity;

    public ProgressChangeListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        activity.borderWidth = progress;
        activity.updateBorders();
    }
}
