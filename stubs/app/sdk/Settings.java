// Stand-in for the ad mediation SDK (an ad service that can't be had here): the settings the
// mediation tasks read, with fixed values (no server configuration here).
package app.sdk;

public final class Settings
{
    public static final class Key
    {
        public final long value;

        Key(long value)
        {
            this.value = value;
        }
    }

    public static final class MediationKeys
    {
        public static final Key UNDESIRED_VIEWABILITY_FLAGS = new Key(ViewabilityTracker.NOT_SHOWN);
        public static final Key REFRESH_PRECACHE_DELAY = new Key(10000);
    }

    public static final class CoreKeys
    {
        public static final Key VIEWABILITY_IMPRESSION_DELAY_MS = new Key(1000);
    }
}
