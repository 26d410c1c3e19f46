/*
 * Splash screen that plays a 1.2-second intro on the logo. The logo rotates from 90 to 0 degrees
 * and fades in while its scale goes 5 to 0.6 to 1. MainToZoomListener receives the animator
 * events.
 */
package com.dorrilio.zoomcamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import app.camera.listener.MainToZoomListener;

import com.dorrilio.zoomcamera.R;
import com.dorrilio.zoomcamera.activity.base.BaseActivity;

public class MainActivity extends BaseActivity{

    public AnimatorSet animatorSet = new AnimatorSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361824);

        try {

            final View v = findViewById(R.id.logo_view);

            animatorSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", 90f, 0f),
                    ObjectAnimator.ofFloat(v, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(v, "scaleX", 5f, 0.6f, 1f),
                    ObjectAnimator.ofFloat(v, "scaleY", 5f, 0.6f, 1f));
            animatorSet.setDuration(1200);
            animatorSet.addListener(new MainToZoomListener(this));
            animatorSet.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops the animation driving views of a destroyed activity.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
