/*
 * Runnable that calls a on the ad view impl with the impl's h field as read at run time.
 */
package app.mediation.ads;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class MaxAdViewRefreshTask implements Runnable
{
    public final MaxAdViewImpl adViewImpl;

    public MaxAdViewRefreshTask(MaxAdViewImpl adViewImpl)
    {
        this.adViewImpl = adViewImpl;
    }

    @Override
    public void run()
    {
        adViewImpl.a( adViewImpl.h );
    }
}
