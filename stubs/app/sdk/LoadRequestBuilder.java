// Stand-in for the ad mediation SDK (an ad service that can't be had here): the parameters of an ad
// load request; build() takes a copy to send.
package app.sdk;

import java.util.HashMap;
import java.util.Map;

public class LoadRequestBuilder extends HashMap<String, String>
{
    public Map<String, String> build()
    {
        return new HashMap<>(this);
    }
}
