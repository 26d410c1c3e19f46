// Stand-in for the ad mediation SDK (an ad service that can't be had here): a served ad view ad,
// with its server parameters and whether the SDK tracks its view itself.
package app.mediation.model;

import android.os.Bundle;

import app.sdk.CoreSdk;

import com.applovin.mediation.MaxAd;

public class AdSlot implements MaxAd
{
    public final CoreSdk sdk;
    private final boolean viewTracked;
    private final Bundle parameters;

    public AdSlot(CoreSdk sdk, boolean viewTracked, Bundle parameters)
    {
        this.sdk = sdk;
        this.viewTracked = viewTracked;
        this.parameters = parameters;
    }

    public boolean isViewTracked()
    {
        return viewTracked;
    }

    public long getLong(String key, long defaultValue)
    {
        return parameters.getLong(key, defaultValue);
    }
}
