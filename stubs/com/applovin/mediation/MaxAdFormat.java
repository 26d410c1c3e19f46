// Stand-in for the ad mediation SDK (an ad service that can't be had here): the ad formats the
// app's mediation tasks name.
package com.applovin.mediation;

public enum MaxAdFormat
{
    /**
     * The SDK also has MREC, LEADER and NATIVE formats.
     */
    BANNER, INTERSTITIAL, REWARDED
}
