package app.collage.callback;

import android.widget.SeekBar;

/**
 * A seek bar listener that ignores every event; subclasses take the ones they need.
 */
public abstract class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    /**
     * Each body is empty on purpose, so a subclass overrides only the events it handles.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
