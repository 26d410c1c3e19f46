// Stand-in for the ad mediation SDK (an ad service that can't be had here): a network adapter with
// the server parameters it loads with.
package app.mediation.loader;

import android.os.Bundle;

public class AdViewAdapterHolder
{
    public final Object adapter;
    public final Bundle serverParameters;

    public AdViewAdapterHolder(Object adapter, Bundle serverParameters)
    {
        this.adapter = adapter;
        this.serverParameters = serverParameters;
    }
}
