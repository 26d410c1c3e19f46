// Stand-in for the ad mediation SDK (an ad service that can't be had here): a network adapter that
// loads ad view (banner) ads.
package com.applovin.mediation.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public interface MaxAdViewAdapter
{
    void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat format, Activity activity, Bundle serverParameters);
}
