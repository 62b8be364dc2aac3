/*
 * Application subclass that publishes itself through a static field once the platform calls
 * onCreate, so any code can reach the application through getInstance.
 */
package com.jalsavex.lib_core.app;

import android.app.Application;

public class AppCore extends Application {

    public Application application;
    public static AppCore instance;
    /**
     * Returns the object stored by onCreate; if none is stored yet, it builds a plain AppCore
     * under a class lock with a double null check, and that object never goes through onCreate.
     */
    public static AppCore getInstance() {
        if (instance == null) {
            synchronized (AppCore.class) {
                if (instance == null) {
                    instance = new AppCore();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
