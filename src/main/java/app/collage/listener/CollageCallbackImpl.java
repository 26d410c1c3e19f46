/*
 * Implements the collage callback interface and holds the activity it was built with; its body
 * declares no methods.
 */
package app.collage.listener;

import com.jalsavo.collage.activity.CollageActivity;

import app.collage.callback.CollageCallback;

public class CollageCallbackImpl implements CollageCallback {
    public final CollageActivity activity;

    public CollageCallbackImpl(CollageActivity activity) {
        this.activity = activity;
    }
}
