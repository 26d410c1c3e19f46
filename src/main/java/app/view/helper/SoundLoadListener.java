package app.view.helper;

import android.media.SoundPool;

import com.dorrilio.zoomcamera.weight.DigitalView;

/**
 * Plays the first entry of the view's sound id table once loading completes, using soundId as the
 * loop argument.
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final DigitalView view;
    public final int soundId;

    public SoundLoadListener(DigitalView view, int soundId) {
        this.view = view;
        this.soundId = soundId;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
        // A detached view gets no sound, so nothing plays after the view left the window.
        if (view.detached) {
            return;
        }
        soundPool.play(view.soundIds[0], 100, 100, 1,
                soundId,
                1);
    }
}
