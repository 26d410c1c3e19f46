/*
 * When run, sets the activity's effect panel to GONE, so the panel stops drawing and also takes no
 * space in the layout.
 */
package app.collage.listener;

import android.view.View;

import com.jalsavo.collage.R;
import com.jalsavo.collage.activity.CollageActivity;

public class HideEffectPanelRunnable implements Runnable {
    public final CollageActivity activity;

    public HideEffectPanelRunnable(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.effectPanel).setVisibility(View.GONE);
    }
}
