package app.common.base;

import android.app.Application;

/**
 * Keeps what the app's helpers read from the application's start.
 */
public class AppInitializer {
    public static Application application;
    /**
     * The app key; the ad helpers use it as their placement.
     */
    public static String appKey;

    /**
     * Must run before any AdHelper.load, which reads appKey.
     */
    public static void init(Application app, String key, Class<?> launcherClass, String appName, int iconRes) {
        application = app;
        appKey = key;
    }
}
