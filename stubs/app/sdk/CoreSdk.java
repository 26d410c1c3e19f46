// Stand-in for the ad mediation SDK (an ad service that can't be had here): the SDK core the
// mediation tasks reach: its mediation service, task manager and settings.
package app.sdk;

public class CoreSdk
{
    public final MediationService mediationService = new MediationService();
    public final Tasks.Manager taskManager = new Tasks.Manager();

    public long get(Settings.Key key)
    {
        return key.value;
    }
}
