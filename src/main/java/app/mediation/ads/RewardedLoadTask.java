/*
 * Defers a rewarded ad load: when run, it requests a REWARDED ad from the mediation service
 * reached through MaxRewardedImpl.d. The request is built from b's builder, and the call also
 * takes the values from a and c and the activity given at construction.
 */
package app.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxRewardedImpl;
import com.applovin.mediation.MaxAdFormat;

public class RewardedLoadTask implements Runnable
{
    public final MaxRewardedImpl rewardedImpl;
    public final Activity activity;

    public RewardedLoadTask(MaxRewardedImpl rewardedImpl, Activity activity)
    {
        this.rewardedImpl = rewardedImpl;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        MaxRewardedImpl.d(rewardedImpl).mediationService.loadAd(MaxRewardedImpl.a(rewardedImpl), MaxAdFormat.REWARDED, MaxRewardedImpl.b(rewardedImpl).build(), activity, MaxRewardedImpl.c(rewardedImpl));
    }
}
