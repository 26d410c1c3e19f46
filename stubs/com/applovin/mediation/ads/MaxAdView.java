// Stand-in for the ad mediation SDK (an ad service that can't be had here): the banner view an ad
// view shows its ads in.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout
{
    public MaxAdView(Context context)
    {
        super(context);
    }
}
