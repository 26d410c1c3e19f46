package app.view.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Writes each animated integer into the width and reapplies the params so layout picks up the
 * change.
 */
public class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams params;
    public final View target;

    public WidthAnimatorListener(LinearLayout.LayoutParams params, View target) {
        this.params = params;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must be an int animator, otherwise this cast throws.
        params.width = (Integer) valueAnimator.getAnimatedValue();
        target.setLayoutParams(params);
    }
}
