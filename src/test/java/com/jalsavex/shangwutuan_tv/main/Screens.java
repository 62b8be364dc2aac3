package com.jalsavex.shangwutuan_tv.main;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoadingDialog;
import app.constants.AppConstants;
import app.update.ConfigPrefs;
import app.update.UpdateManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.Wait;

/**
 * Starts screens the way a device runs them: the window's first frame is drawn before any answer
 * of the requests sent in onCreate arrives (under Robolectric onCreate..visible is slow enough for
 * answers to overtake the first frame). Also resets the app's static state between tests.
 */
public final class Screens {
    private Screens() {}

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        untilFirstFrame(c::setup);
        return c;
    }

    /** Runs a screen's start; the requests it sends on the io scheduler go out once it has returned. */
    public static void untilFirstFrame(Runnable setup) {
        List<Runnable> held = new ArrayList<>();
        // Every io task is only collected during setup, so no request can be sent, nor answered,
        // before setup returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        try {
            setup.run();
        } finally {
            // The handler is restored first, so the held tasks and any later ones use the normal
            // io scheduler; each held task then gets its own thread.
            RxJavaPlugins.setIoSchedulerHandler(null);
            for (Runnable r : held) new Thread(r).start();
        }
    }

    /** Starts the main screen for a fresh device on a day whose daily VIP promo was already shown. */
    static ActivityController<com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity> startMain(String device) {
        reset(device);
        standin.ServerControl.call("reset?device_id=" + device);
        String today = new java.text.SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date());
        // Today's date counts as "promo already shown", so startMain never raises is_show_dialog.
        ConfigPrefs.getInstance().editor.putString("date", today).apply();
        ActivityController<com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity> c =
                start(com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity.class, null);
        // Channel 2's fragment exists only once the channel answer has been handled.
        standin.Wait.until(() -> c.get().fragments.containsKey(2));
        org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity(); // its storage permission ask
        return c;
    }

    /** A fresh device on the app's own channel, swt (set after App's start thread wrote the manifest's). */
    public static void onOwnChannel(String device) {
        AppConstants.deviceId = device;
        ConfigPrefs.instance = null; // App's thread may have written channel_name through an earlier test's instance
        // Waits until no start thread of App (this test's or an earlier one's) may still store the channel.
        Wait.until(() -> !appThreadRuns());
        ConfigPrefs.getInstance().editor.putString("channel_name", "swt").apply();
    }

    /** Whether a thread runs App's start runnable, or was just started and shows no frame yet (it may be that one). */
    private static boolean appThreadRuns() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (stack.length == 0 && thread.getKey().getName().startsWith("Thread-")) return true;
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(com.jalsavex.shangwutuan_tv.app.App.class.getName() + "$1")) return true;
            }
        }
        return false;
    }

    /** Turns an answer into a failed request. */
    static final class FailOnce implements io.reactivex.Observer<Object> {
        final io.reactivex.Observer<Object> target;
        FailOnce(io.reactivex.Observer<Object> target) { this.target = target; }
        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) { target.onSubscribe(d); }
        /**
         * Every value is turned into an IOException, so the callback sees a failed request instead
         * of the answer.
         */
        @Override public void onNext(Object o) { target.onError(new java.io.IOException("down")); }
        @Override public void onError(Throwable e) { target.onError(e); }
        /**
         * Dropped: the target has already had onError and must get no further event.
         */
        @Override public void onComplete() { }
    }

    /**
     * Clears the app's static singletons so each test builds them again for its own device id.
     */
    static void reset(String deviceId) {
        AppConstants.deviceId = deviceId;
        ConfigPrefs.instance = null;
        LoadingDialog.instance = null;
        UpdateManager.instance = null;
    }
}
