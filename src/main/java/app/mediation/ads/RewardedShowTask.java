/*
 * Defers showing a rewarded ad: when run, it passes the impl, together with the placement and
 * activity captured at construction, to the static MaxRewardedImpl.a.
 */
package app.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxRewardedImpl;

public class RewardedShowTask implements Runnable
{

    public final MaxRewardedImpl rewardedImpl;
    public final String placement;
    public final Activity activity;

    public RewardedShowTask(MaxRewardedImpl rewardedImpl, String placement, Activity activity)
    {
        this.rewardedImpl = rewardedImpl;
        this.placement = placement;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        MaxRewardedImpl.a(rewardedImpl, placement, activity);
    }
}
