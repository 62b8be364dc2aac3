/*
 * Lazily creates one shared holder for the private CommonConfig preferences, opened with the
 * application context from AppCore, together with an editor for them. getInstance uses
 * double-checked locking on the class.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    public static ConfigPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public ConfigPrefs() {
        prefs = com.jalsavex.lib_core.app.AppCore.getInstance().application.getSharedPreferences("CommonConfig", Context.MODE_PRIVATE);
        // One editor is created here and shared, so changes from all callers build up in it until
        // one of them commits or applies.
        editor = prefs.edit();
    }

    public static ConfigPrefs getInstance() {
        if (instance == null) {
            synchronized (ConfigPrefs.class) {
                if (instance == null) {
                    instance = new ConfigPrefs();
                }
            }
        }
        return instance;
    }
}
