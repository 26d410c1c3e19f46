package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;

import d.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the activity in front, hands permission answers on, and measures text.
 */
public class AppHelper {
    public static Activity foreground;

    public static void resume(Context context) {
        // The context must be an Activity, or the cast throws.
        foreground = (Activity) context;
    }

    public static void pause(Context context) {
        // Only the activity still in front clears it, so a late pause of the previous one does not
        // wipe the newer one.
        if (foreground == context) {
            foreground = null;
        }
    }

    /**
     * Splits the answer into granted and denied permissions and tells the callback of each
     * non-empty part.
     */
    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, c_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be at least as long as permissions. An empty answer calls neither
        // callback method.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Width and height of the text's bounds.
     */
    public static int[] measureText(Paint paint, String text) {
        Rect bounds = new Rect();
        // These are the bounds of the drawn glyphs, which can differ from the advance width.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new int[] {bounds.width(), bounds.height()};
    }
}
