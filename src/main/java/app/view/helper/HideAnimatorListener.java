/*
 * Sets the target to GONE only when the animation ends, so a hide animation plays out fully before
 * the view leaves the layout.
 */
package app.view.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final View target;

    public HideAnimatorListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        target.setVisibility(View.GONE);
    }
}
