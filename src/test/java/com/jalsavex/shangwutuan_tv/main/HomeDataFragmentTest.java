package com.jalsavex.shangwutuan_tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.plugins.RxJavaPlugins;

import app.callback.LoadingDialog;
import app.home.vip.ui.HomeDataFragment;
import app.tv.presenter.HomeDataPresenter;
import app.update.ConfigPrefs;
import standin.Wait;

/** The home channel grid, its daily VIP promo and its reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class HomeDataFragmentTest {

    /**
     * Held so tearDown can take down whichever screen the test started.
     */
    private ActivityController<MainActivity> controller;

    private HomeDataFragment start(String device) {
        controller = Screens.startMain(device);
        HomeDataFragment f = (HomeDataFragment) controller.get().fragments.get(2);
        // Waits for both the adapter and at least one laid-out row, since the answer comes after
        // startMain returns.
        Wait.until(() -> f.adapter != null && f.recyclerView.getChildCount() > 0);
        return f;
    }

    @After
    public void tearDown() {
        // Null if a test failed before start ran.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void gridShowsItsThreeKindsAndOpensTheCourse() {
        HomeDataFragment f = start("home-c1");
        MainActivity a = controller.get();
        TreeSet<Integer> kinds = new TreeSet<>();
        // A TreeSet drops duplicates and sorts, so "[1, 2, 3]" means exactly these three item
        // types occur in the data.
        for (HomeDataEntity.DataBean item : f.adapter.getData()) kinds.add(item.type);
        assertEquals("[1, 2, 3]", kinds.toString());
        assertEquals("热门课程", ((TextView) f.recyclerView.getChildAt(0).findViewById(R.id.item_home_title)).getText().toString());
        // Row 1's banner block stays hidden until its item has is_update set.
        assertEquals(View.GONE, f.recyclerView.getChildAt(1).findViewById(R.id.item_home_banner_rel).getVisibility());

        HomeDataEntity.DataBean banner = f.adapter.getData().get(1);
        banner.is_update = 1;
        banner.learn_ratio = "已学50%";
        // Rebinding only row 1 is enough for the change to reach the view; the wait then polls for
        // the next layout.
        f.adapter.notifyItemChanged(1);
        Wait.until(() -> f.recyclerView.getChildAt(1).findViewById(R.id.item_home_banner_rel).getVisibility() == View.VISIBLE);
        assertEquals("已学50%", ((TextView) f.recyclerView.getChildAt(1).findViewById(R.id.item_home_banner_study_pro)).getText().toString());

        // Row 0 is the title item, so clicking it must start nothing.
        f.adapter.getOnItemClickListener().onItemClick(f.adapter, f.recyclerView.getChildAt(0), 0);
        assertNull(shadowOf(a).getNextStartedActivity()); // a title opens nothing
        f.adapter.getOnItemClickListener().onItemClick(f.adapter, f.recyclerView.getChildAt(1), 1);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoMsgActivity.class.getName(), course.getComponent().getClassName());
        // The course screen gets the item's course code and picture URL as the extras code and
        // pic.
        assertEquals(banner.course_code, course.getStringExtra("code"));
        assertEquals(banner.pic_url, course.getStringExtra("pic"));
        // With learn_time unset no type extra is sent; with learn_time 120 the same click sends
        // type 2.
        assertFalse(course.hasExtra("type"));
        banner.learn_time = 120;
        f.adapter.getOnItemClickListener().onItemClick(f.adapter, f.recyclerView.getChildAt(1), 1);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void reloadsOnEvents0And9ShowingTheDailyVipPromo() {
        HomeDataFragment f = start("home-c2");
        MainActivity a = controller.get();
        // startMain stored today's date, so no daily flag was raised on this start.
        assertFalse(ConfigPrefs.getInstance().prefs.getBoolean("is_show_dialog", false));
        Wait.until(() -> LoadingDialog.instance != null && LoadingDialog.instance.dialog != null
                && LoadingDialog.instance.dialog.isShowing());
        // The update dialog comes first and must be closed before the promo can use LoadingDialog.
        LoadingDialog.instance.dismissDialog(); // the update dialog

        // apply writes the in-memory prefs at once, so the reload that follows sees the flag.
        ConfigPrefs.getInstance().editor.putBoolean("is_show_dialog", true).apply(); // a new day
        EventBus.getDefault().post(new EventEntity(null, 9));
        Wait.until(() -> LoadingDialog.instance.dialog.isShowing());
        Dialog promo = LoadingDialog.instance.dialog;
        // Showing the promo clears the flag, which is what limits it to once a day.
        assertFalse(ConfigPrefs.getInstance().prefs.getBoolean("is_show_dialog", true));
        // A DPAD_CENTER press closes the promo and opens VipPayActivity.
        promo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(promo.isShowing());
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Event 0 (login) reloads too; the promo shows once a day only.
        f.adapter.getData().clear();
        EventBus.getDefault().post(new EventEntity("n", "", 0));
        Wait.until(() -> f.adapter.getData().size() == 7);
        // The flag is already false, so this reload leaves the promo closed.
        assertFalse(LoadingDialog.instance.dialog.isShowing());
    }

    @Test
    public void focusStaysOnTheGridAfterAReload() {
        HomeDataFragment f = start("home-c4");
        MainActivity a = controller.get();
        // A grid row takes focus before the reload.
        assertTrue(f.recyclerView.getChildAt(1).requestFocus());
        f.adapter.getData().clear();
        EventBus.getDefault().post(new EventEntity(null, 9));
        Wait.until(() -> f.adapter.getData().size() == 7);
        assertTrue(f.recyclerView.hasFocus());
        // After the reload the user centre, key 99, was never opened, so focus did not leave the
        // grid for the user panel.
        assertFalse(a.fragments.containsKey(99));
    }

    @Test
    public void failedHomeAnswerAsksAgain() {
        AtomicBoolean failed = new AtomicBoolean();
        // The hook swaps in FailOnce only for an observer declared inside HomeDataPresenter, and
        // getAndSet makes it happen for the first such subscription only, so the first answer
        // becomes an IOException and later ones pass through.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> observer.getClass().getEnclosingClass()
                == HomeDataPresenter.class && !failed.getAndSet(true) ? new Screens.FailOnce(observer) : observer);
        try {
            HomeDataFragment f = start("home-c3");
            assertTrue(failed.get());
            // Seven items means the request sent after the failure succeeded.
            assertEquals(7, f.adapter.getData().size());
        } finally {
            // Removed in finally so the global hook cannot affect other tests.
            RxJavaPlugins.setOnObservableSubscribe(null);
        }
    }
}
