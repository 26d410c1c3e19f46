/*
 * Asks before the collage is discarded. Both buttons share this dialog as their click handler.
 * Only the positive one ends the collage screen, by finishing the activity held in the listener.
 */
package app.collage.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.collage.listener.DiscardListenerImpl;

import com.jalsavo.collage.R;

/**
 * Asks before the collage is discarded: confirming closes the collage screen, cancelling keeps it.
 */
public class DiscardDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final DiscardListener listener;

    /**
     * Message and button labels come from the given context's string resources. The listener must
     * be a DiscardListenerImpl, because onClick casts it to one.
     */
    public DiscardDialog(Context context, DiscardListener listener) {
        super(context);
        this.listener = listener;
        setMessage(context.getString(R.string.discard_title));
        setButton(BUTTON_POSITIVE, context.getString(R.string.discard), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            ((DiscardListenerImpl) listener).activity.finish();
        }
    }

    /**
     * The owner of the dialog.
     */
    public interface DiscardListener {
    }
}
