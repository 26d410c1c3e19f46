/*
 * When an animation on the main screen ends, closes MainActivity and opens ZoomCameraActivity with
 * an explicit intent built from the app context.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.dorrilio.zoomcamera.activity.MainActivity;
import com.dorrilio.zoomcamera.activity.ZoomCameraActivity;

public class MainToZoomListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public MainToZoomListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Exceptions are printed rather than thrown, so a failed launch does not escape the
        // animation callback.
        try {
            activity.finish();
            Intent toZoomCamera = new Intent(activity.appContext, ZoomCameraActivity.class);
            // Starting through the activity, not the app context, means no new-task flag is
            // needed.
            activity.startActivity(toZoomCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
