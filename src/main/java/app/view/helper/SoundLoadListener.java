package app.view.helper;

import android.media.SoundPool;

import com.dorrilio.zoomcamera.weight.DigitalView;

/**
 * Plays the first entry of the view's sound id table once loading completes, looped as loop
 * says.
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final DigitalView view;
    public final int loop;

    public SoundLoadListener(DigitalView view, int loop) {
        this.view = view;
        this.loop = loop;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A detached view gets no sound, so nothing plays after the view left the window.
        if (view.detached) {
            return;
        }
        soundPool.play(view.soundIds[0], 100, 100, 1,
                loop,
                1);
    }
}
