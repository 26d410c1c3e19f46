package app.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.helper.AppHelper;

/**
 * Unit conversions, and toasts on the screen in front.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest. At density 1.5, 3 dp gives 4.5 + 0.5,
        // which is 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Same rounding, but scaledDensity also counts the user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Shown on the activity in front; nothing is shown while none is.
     */
    public static void showToast(String text) {
        Activity activity = AppHelper.foreground;
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
