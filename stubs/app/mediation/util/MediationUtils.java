// Stand-in for the ad mediation SDK (an ad service that can't be had here): picks the task queue
// for an ad format: banners get their own queue.
package app.mediation.util;

import app.sdk.CoreSdk;
import app.sdk.Tasks;

import com.applovin.mediation.MaxAdFormat;

public class MediationUtils
{
    public static Tasks.Queue.Type queueTypeFor(MaxAdFormat format, Tasks.Queue.Type fallback, CoreSdk sdk)
    {
        return format == MaxAdFormat.BANNER ? Tasks.Queue.Type.MEDIATION_BANNER : fallback;
    }
}
