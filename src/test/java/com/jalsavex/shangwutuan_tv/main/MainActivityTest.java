package com.jalsavex.shangwutuan_tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.LoadingDialog;
import app.home.vip.ui.HomeDataFragment;
import app.home.vip.ui.VipPayFragment;
import app.tv.presenter.CategoryCallback;
import app.update.ConfigPrefs;
import app.user.home.ui.UserStudyFragment;
import standin.ServerControl;
import standin.Wait;

/** The main screen as the app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class MainActivityTest {

    /**
     * Kept so tearDown can pause, stop and destroy the screen whatever the test did with it.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(String device) {
        controller = Screens.startMain(device);
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void press(MainActivity a, int key) {
        // A down and then an up, as one remote key press delivers.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    private static int shown(MainActivity a) {
        int n = 0;
        // Counts fragments that are not hidden; a result of 1 means only the selected one is on
        // screen.
        for (Fragment f : a.fragments.values()) if (!f.isHidden()) n++;
        return n;
    }

    @Test
    public void channelBarSwitchesOneFragmentAtATime() {
        MainActivity a = start("main-b1");
        assertEquals(4, a.channelAdapter.getData().size());
        // The first bar entry is channel id 5; fragments are keyed by channel id.
        assertEquals(5, a.channelAdapter.getData().get(0).swt_app_channel_id);
        assertEquals(1, a.selectedIndex); // channel 2 takes the first focus
        assertTrue(a.fragments.get(2) instanceof HomeDataFragment);

        // Focusing bar position 0 selects channel 5, which adds its fragment and hides channel
        // 2's.
        a.topTitleLayoutManager.findViewByPosition(0).requestFocus();
        Wait.until(() -> a.fragments.containsKey(5) && a.fragments.get(2).isHidden());
        assertTrue(a.fragments.get(5) instanceof VipPayFragment);
        assertEquals(1, shown(a));

        // Focusing the user panel shows the user centre under key 99 and hides channel 5's
        // fragment.
        a.userPanel.requestFocus();
        Wait.until(() -> a.fragments.containsKey(99) && a.fragments.get(5).isHidden());
        assertTrue(a.fragments.get(99) instanceof UserStudyFragment);
        assertEquals(1, shown(a));
    }

    @Test
    public void userPanelTakesFocusWhenTheBarHasMoreChannelsThanFit() {
        MainActivity a = start("main-b1w");
        java.util.List<CategoryEntity.DataBean> many = new java.util.ArrayList<>(a.channelAdapter.getData());
        // Forty extra channels, ids 100 to 139, make the bar longer than the screen.
        for (int i = 0; i < 40; i++) {
            CategoryEntity.DataBean c = new CategoryEntity.DataBean();
            c.swt_app_channel_id = 100 + i;
            c.swt_app_channel_name = "频道" + i;
            many.add(c);
        }
        a.channelAdapter.setList(many);
        // A null view at the last position means that entry is off screen, which is the case under
        // test.
        Wait.until(() -> a.topTitleLayoutManager.findViewByPosition(many.size() - 1) == null);
        a.topTitleRecycler.requestFocus(); // back on the bar
        a.userPanel.requestFocus();
        Wait.until(() -> a.isChannel99Shown);
    }

    @Test
    public void failedChannelAnswerAsksAgainEmptyOneToasts() {
        AtomicBoolean failed = new AtomicBoolean();
        RxJavaPlugins.setOnObservableSubscribe((source, observer) ->
                observer instanceof CategoryCallback && !failed.getAndSet(true) ? new Screens.FailOnce(observer) : observer);
        MainActivity a;
        try {
            a = start("main-b1e");
        } finally {
            // The hook is removed before the assertions so a failed assertion cannot leave it
            // installed.
            RxJavaPlugins.setOnObservableSubscribe(null);
        }
        assertTrue(failed.get());
        // Four channels means the request sent after the failure was answered and bound.
        assertEquals(4, a.channelAdapter.getData().size());
        // An answer with no data shows the network error toast.
        a.showCategories(new CategoryEntity());
        assertTrue(ShadowToast.showedToast("网络错误"));
    }

    @Test
    public void ipAnswerStoredForEventReports() {
        start("main-b2");
        // device_ip is the last value waited on; country and ISP come from the same answer.
        Wait.until(() -> !ConfigPrefs.getInstance().prefs.getString("device_ip", "").isEmpty());
        assertEquals("XX", ConfigPrefs.getInstance().prefs.getString("ip_country", ""));
        assertEquals("内网IP", ConfigPrefs.getInstance().prefs.getString("ip_isp", ""));
    }

    @Test
    public void backTwiceExitsRightReachesUserPanelBackReturnsToChannel2() {
        MainActivity a = start("main-b4");
        // Position 3 selects channel 4, so the first right press starts from that channel.
        a.topTitleLayoutManager.findViewByPosition(3).requestFocus();
        Wait.until(() -> a.fragments.containsKey(4));
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        Wait.until(() -> a.isChannel99Shown);
        // Two right presses move focus from the bar to the user panel, which opens the user
        // centre.
        assertTrue(a.userPanel.isFocused());

        press(a, KeyEvent.KEYCODE_BACK); // user centre -> channel 2
        Wait.until(() -> !a.isChannel99Shown && !a.fragments.get(2).isHidden());
        // Index 1 in the bar is channel 2.
        assertEquals(1, a.selectedIndex);

        Wait.until(() -> LoadingDialog.instance != null && LoadingDialog.instance.dialog.isShowing());
        LoadingDialog.instance.dismissDialog(); // the update dialog has the keys while it shows
        // The first back on channel 2 only shows the press-again toast.
        press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowToast.showedToast("再按一次退出应用"));
        assertFalse(a.isFinishing());
        a.lastBackPressTime -= 3500; // the window has passed: toast again
        press(a, KeyEvent.KEYCODE_BACK);
        assertFalse(a.isFinishing());
        // This press follows the one before within the window, so the activity finishes.
        press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
    }

    @Test
    public void headerFollowsLoginLogoutVipAndEventsReachServer() {
        MainActivity a = start("main-b5");
        View badge = a.findViewById(R.id.act_main_top_user_head_vip_img);
        // Event 0 carries the user name into the header.
        EventBus.getDefault().post(new EventEntity("学员A", "", 0));
        assertEquals("学员A", a.userNameText.getText().toString());
        EventBus.getDefault().post(new EventEntity("学员A", "", 0)); // reported once
        ConfigPrefs.getInstance().editor.putInt("is_vip", 1).apply();
        // Event 8 rereads is_vip, so the badge shows once the pref is 1.
        EventBus.getDefault().post(new EventEntity(null, 8));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Event 1 puts back the login label and hides the badge.
        EventBus.getDefault().post(new EventEntity(null, 1));
        assertEquals("登录", a.userNameText.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());

        // Waits for the server to have the reports, which go out asynchronously.
        Wait.until(() -> ServerControl.call("events?device_id=main-b5").contains("30002"));
        String events = ServerControl.call("events?device_id=main-b5");
        assertTrue(events.contains("30001"));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts every 30002
        // in the answer, one despite two login events.
        assertEquals(1, events.split("30002", -1).length - 1);
    }

    @Test
    public void dailyFlagRaisedOnANewDayOnly() {
        // Only the app's statics are reset here, not the server's state for this device.
        Screens.reset("main-b6");
        ConfigPrefs p = ConfigPrefs.getInstance();
        String today = new SimpleDateFormat("yyyy:MM:dd").format(new Date());
        p.editor.putString("date", today).putBoolean("is_show_dialog", false).apply();
        // The flag is read right after start returns, before any server answer could change prefs.
        controller = Screens.start(MainActivity.class, null); // checked before any answer arrives
        assertFalse(p.prefs.getBoolean("is_show_dialog", true));
        // Lets this screen's ip answer land before the screen is destroyed.
        Wait.until(() -> !p.prefs.getString("device_ip", "").isEmpty());
        controller.pause().stop().destroy();

        // An old stored date makes the next start treat today as a new day, raising the flag and
        // storing today's date.
        p.editor.putString("date", "2000:01:01").apply();
        controller = Screens.start(MainActivity.class, null);
        assertTrue(ConfigPrefs.getInstance().prefs.getBoolean("is_show_dialog", false));
        assertEquals(today, ConfigPrefs.getInstance().prefs.getString("date", ""));
    }
}
