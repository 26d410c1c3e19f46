package app.collage.listener;

import com.jalsavo.collage.activity.CollageActivity;

import app.collage.dialog.ItemCallback;

/**
 * Holds the activity and overrides no listener methods.
 */
public class ItemCallbackImpl implements ItemCallback.ItemCallbackListener {
    public final CollageActivity activity;

    public ItemCallbackImpl(CollageActivity activity) {
        this.activity = activity;
    }
}
