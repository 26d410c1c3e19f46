package com.androidx.librarys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's banner view (an ad service, not available here): every request
 * gets no fill, so the banner stays hidden and the screen works on without it.
 */
public class ZoomAdView extends FrameLayout {

    public ZoomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Requests a banner: no fill. */
    public void load() {
        setVisibility(GONE);
    }

    /** Requests a banner, as load(). */
    public void c() {
        load();
    }

    /** Resumes the banner: none is showing. */
    public void j() {
    }
}
