// Stand-in for the ad mediation SDK (an ad service that can't be had here): its logger, writing to
// the Android log.
package app.sdk;

import android.util.Log;

public class Logger
{
    public void log(String tag, String message)
    {
        Log.d(tag, message);
    }
}
