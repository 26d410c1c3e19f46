// Stand-in for the ad mediation SDK (an ad service that can't be had here): a served ad, which the
// app's mediation tasks only pass around.
package com.applovin.mediation;

/**
 * Empty here; the SDK's MaxAd reports its ad unit and format.
 */
public interface MaxAd
{
}
