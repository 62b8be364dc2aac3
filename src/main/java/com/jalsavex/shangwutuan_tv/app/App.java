/*
 * Sets up application-wide state at launch: it stores itself in AppCore and caches the device's
 * ANDROID_ID. On a background thread it starts the TV payment SDK and Umeng analytics, using the
 * channel read from manifest meta-data. Lifecycle callbacks keep one live instance per activity
 * class in activityMap and record each pause time under stop_ts. Tracking stops once the tracked
 * MainActivity is destroyed.
 */
package com.jalsavex.shangwutuan_tv.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xmxgame.pay.TVPayment;

import app.constants.AppConstants;
import app.update.ConfigPrefs;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    /**
     * Keyed by component class name, so at most one activity per class is held; the lifecycle
     * callbacks below fill and prune it.
     */
    public Map<String, Activity> activityMap;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here, because that has to happen before any code from them
        // is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCore.getInstance().application = App.this;
        // ANDROID_ID is read once at startup into a static field.
        AppConstants.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        activityMap = new HashMap<>();
        // SDK setup runs off the main thread so onCreate returns without waiting; the channel pref
        // and the SDKs may therefore be set after activities start.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //支付初始化
                TVPayment.init(getApplicationContext(), "YOUR_TV_PAYMENT_APP_ID", "YOUR_TV_PAYMENT_APP_KEY");
                //友盟配置
                PackageManager packageManager = getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(App.this.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The channel comes from the UMENG_CHANNEL manifest meta-data and is saved as
                // channel_name before being handed to Umeng as its channel.
                String value = applicationInfo.metaData.getString("UMENG_CHANNEL");
                ConfigPrefs configPrefs = ConfigPrefs.getInstance();
                configPrefs.editor.putString("channel_name", value);
                configPrefs.editor.apply();

                UMConfigure.setLogEnabled(true);
                UMConfigure.init(App.this.getApplicationContext(), "YOUR_UMENG_APP_KEY", value, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        }).start();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // A new instance of an already tracked class finishes the earlier one and takes
                // its slot. For example, opening MainActivity while one exists finishes the first
                // one.
                if (activityMap.containsKey(activity.getComponentName().getClassName())) {
                    Activity act = activityMap.get(activity.getComponentName().getClassName());
                    act.finish();
                    activityMap.remove(act.getComponentName().getClassName());
                }
                activityMap.put(activity.getComponentName().getClassName(), activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Each pause overwrites stop_ts with the current wall-clock time in milliseconds,
                // so it always holds the latest pause.
                ConfigPrefs configPrefs = ConfigPrefs.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                configPrefs.editor.putLong("stop_ts", currentTimeMillis);
                configPrefs.editor.apply();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroying the tracked MainActivity stops all tracking and clears the timestamp to
                // 0, so no later pause time is recorded; an older one it replaced changes nothing.
                if (activity.getClass() == MainActivity.class && activityMap.get(activity.getComponentName().getClassName()) == activity) {
                    unregisterActivityLifecycleCallbacks(this);
                    ConfigPrefs configPrefs = ConfigPrefs.getInstance();
                    configPrefs.editor.putLong("stop_ts", 0L);
                    configPrefs.editor.apply();
                }
                // Removes the one entry holding this instance, if any; an instance that was
                // replaced was already dropped from the map when it was replaced.
                activityMap.values().remove(activity);
            }
        });
    }
}
