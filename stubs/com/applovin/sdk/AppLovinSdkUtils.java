// Stand-in for the ad mediation SDK (an ad service that can't be had here): posts work to the main
// thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils
{
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis)
    {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
