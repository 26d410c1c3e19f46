/*
 * Keeps the running Application in a static field and lazily builds one shared ZoomDbHelper from
 * it, so onCreate must run before getHelper is first called.
 */
package com.dorrilio.zoomcamera;

import android.app.Application;

import app.common.base.AppInitializer;
import app.camera.db.ZoomDbHelper;

import com.dorrilio.zoomcamera.activity.MainActivity;

public class App extends Application {
    public static App instance;
    public static final Object lock = new Object();
    public static ZoomDbHelper sharedHelper;

    /**
     * Both the class-level synchronized and the lock object guard the null check, so callers on
     * different threads always get the same single helper.
     */
    public static final synchronized ZoomDbHelper getHelper() {
        synchronized (lock) {
            if (sharedHelper == null) {
                sharedHelper = new ZoomDbHelper(instance);
            }
            return sharedHelper;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.init(this, "YOUR_APP_KEY", MainActivity.class, getString(2131492903), 2131427328);
    }
}
