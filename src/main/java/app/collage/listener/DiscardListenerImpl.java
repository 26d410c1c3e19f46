/*
 * Implements the discard dialog's listener interface and keeps the collage activity passed in; its
 * body declares no callback methods.
 */
package app.collage.listener;

import com.jalsavo.collage.activity.CollageActivity;

import app.collage.dialog.DiscardDialog;

public class DiscardListenerImpl implements DiscardDialog.DiscardListener {
    public final CollageActivity activity;

    public DiscardListenerImpl(CollageActivity activity) {
        this.activity = activity;
    }
}
