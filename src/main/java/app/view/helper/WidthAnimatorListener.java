package app.view.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrilio.zoomcamera.weight.DynamicBlankView;

/**
 * Writes each animated integer into the width and reapplies the params so layout picks up the
 * change; the view argument is not kept.
 */
public class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams params;
    public final View target;

    public WidthAnimatorListener(DynamicBlankView view, LinearLayout.LayoutParams params, View target) {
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
