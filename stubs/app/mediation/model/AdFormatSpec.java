// Stand-in for the ad mediation SDK (an ad service that can't be had here): the format an adapter
// is asked to load.
package app.mediation.model;

import com.applovin.mediation.MaxAdFormat;

public class AdFormatSpec
{
    private final MaxAdFormat format;

    public AdFormatSpec(MaxAdFormat format)
    {
        this.format = format;
    }

    public MaxAdFormat getFormat()
    {
        return format;
    }
}
