package app.view.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Writes each animated integer into the height and reapplies the params so the target relayouts
 * each frame.
 */
public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams params;
    public final View target;

    public HeightAnimatorListener(LinearLayout.LayoutParams params, View target) {
        this.params = params;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Cast fails unless the animator produces Integer values.
        params.height = (Integer) valueAnimator.getAnimatedValue();
        target.setLayoutParams(params);
    }
}
