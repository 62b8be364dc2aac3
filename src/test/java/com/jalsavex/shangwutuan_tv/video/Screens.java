/*
 * Static helpers shared by the course screen tests, to be called as fresh(), optionally login(),
 * then open() and the others, and done() after each test. open() records each page it builds in
 * opened so done() can destroy them; pages a test builds itself are not recorded there.
 */
package com.jalsavex.shangwutuan_tv.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.callback.LoadingDialog;
import app.constants.AppConstants;
import app.update.ConfigPrefs;
import standin.ServerControl;
import standin.Wait;

/** Shared steps of the course screen tests: a fresh device, login, opening a course, the player's time. */
final class Screens {
    private Screens() {}

    /** Screens opened by a test, closed after it so that their timers report nothing into the next. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Resets the device's data on the server and sets the device id. Setting the static singletons
     * to null makes the next getInstance build them anew, so no test inherits another's prefs or
     * dialog. Clips run 20000 ms unless a test sets another length.
     */
    static void fresh(String device) {
        ServerControl.call("reset?device_id=" + device);
        AppConstants.deviceId = device;
        ConfigPrefs.instance = null;
        LoadingDialog.instance = null;
        AliPlayer.clipDuration = 20000;
    }

    /**
     * Destroys the pages in the order they were opened, then empties the list and sets
     * clipDuration back to 0.
     */
    static void done() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        ConfigPrefs.instance = null;
        LoadingDialog.instance = null;
        AliPlayer.clipDuration = 0;
    }

    static void login(String device) {
        ServerControl.call("login?device_id=" + device);
        // Pairs the server login with the app's local login flag and user id 1.
        ConfigPrefs.getInstance().editor.putBoolean("is_login", true).putInt("user_id", 1).commit();
    }

    /**
     * The type value goes into the "type" extra. The page is returned only once its course title
     * is loaded and the player is playing.
     */
    static VideoMsgActivity open(String code, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoMsgActivity.class)
                .putExtra("code", code).putExtra("pic", "http://x/p.png").putExtra("type", type);
        org.robolectric.android.controller.ActivityController<VideoMsgActivity> c = Robolectric.buildActivity(VideoMsgActivity.class, i).setup();
        opened.add(c);
        VideoMsgActivity a = c.get();
        Wait.until(() -> a.courseTitle != null && a.player.playing);
        return a;
    }

    /** Lets the player stand-in's clock run for the given ms. */
    static void play(long ms) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due,
        // so timers fire as if ms had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends the down half and then the up half of the key, for handlers that act on either.
     */
    static void key(VideoMsgActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    static void clickItem(RecyclerView list, int position) {
        // An item's view holder exists only once the list has laid it out, so the click waits for
        // it.
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
    }

    static String events(String device) {
        return ServerControl.call("events?device_id=" + device);
    }
}
