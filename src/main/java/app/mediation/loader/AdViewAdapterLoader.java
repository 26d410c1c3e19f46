/*
 * Loads an ad view ad through a mediation adapter when run. The holder's adapter is cast to
 * MaxAdViewAdapter and asked to loadAdViewAd with the response parameters, the format from the
 * AdFormatSpec, the activity and the holder's server parameters as read at run time. The cast
 * throws ClassCastException unless the adapter implements MaxAdViewAdapter, so this task must only
 * be built for such adapters.
 */
package app.mediation.loader;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import app.mediation.model.AdFormatSpec;

public class AdViewAdapterLoader implements Runnable
{
    public final AdViewAdapterHolder adapterHolder;
    public final MaxAdapterResponseParameters responseParameters;
    public final AdFormatSpec adFormatSpec;
    public final Activity activity;

    public AdViewAdapterLoader(AdViewAdapterHolder adapterHolder, MaxAdapterResponseParameters responseParameters, AdFormatSpec adFormatSpec, Activity activity)
    {
        this.adapterHolder = adapterHolder;
        this.responseParameters = responseParameters;
        this.adFormatSpec = adFormatSpec;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ((MaxAdViewAdapter) adapterHolder.adapter).loadAdViewAd(responseParameters, adFormatSpec.getFormat(), activity, adapterHolder.serverParameters);
    }
}
