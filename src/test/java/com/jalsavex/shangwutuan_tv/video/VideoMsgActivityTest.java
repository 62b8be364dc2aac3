/*
 * Checks VideoMsgActivity's course detail, opening by a data URI, resuming from history,
 * collecting, the teacher page, D-pad focus, login prompts and the watch time reported on leaving.
 * All tests run in a 1920 by 1080 dp landscape configuration. Server data is reset per test for
 * DEV, and the leaving tests read the reported watch times back from its event log through
 * watchTimes. Tests that build their page with Robolectric directly drive its lifecycle
 * themselves, because done() destroys only pages that Screens.open built.
 */
package com.jalsavex.shangwutuan_tv.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.AuthorActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.video.pay.PCodeMessageObserver;
import app.video.pay.PayPresenter;
import video.contract.CourseModel;
import video.remote.CourseModelImpl;
import standin.Wait;

/** The course page, collect and the teacher page, the watch time on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class VideoMsgActivityTest {
    /**
     * Device id for this class's server data and events.
     */
    static final String DEV = "dev-vma";
    /**
     * Types of the EventEntity posts received while this object is registered.
     */
    final List<Integer> bus = new ArrayList<>();

    @Subscribe
    public void onEvent(EventEntity e) {
        bus.add(e.getType());
    }

    @Before
    public void setUp() {
        Screens.fresh(DEV);
    }

    @After
    public void tearDown() {
        Screens.done();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void chapterCourseShowsDetailChaptersAndReportsTheVisit() {
        // c1001 is free: a buy button but no price, three chapters in both adapters, and a visit
        // event 30003 that reaches the server later.
        VideoMsgActivity a = Screens.open("c1001", 0);
        assertEquals("高效管理的五项修炼", a.titleText.getText().toString());
        assertEquals(View.VISIBLE, a.buyButtonText.getVisibility());
        assertEquals(View.GONE, a.priceText.getVisibility());
        assertEquals("张老师", a.authorNameText.getText().toString());
        assertEquals(3, a.chapterAdapter.getData().size());
        assertEquals(3, a.chapterListAdapter.getData().size());
        Wait.until(() -> Screens.events(DEV).contains("\"event_id\":30003"));
    }

    @Test
    public void paidPlanCourseShowsPriceAndPlans() {
        // c1005 must be paid for: price and old price end in "元", msgType is 2, and it has one
        // plan.
        VideoMsgActivity a = Screens.open("c1005", 0);
        assertEquals("49.00元", a.priceText.getText().toString());
        assertEquals("原价99.00元", a.oldPriceText.getText().toString());
        assertEquals(View.GONE, a.buyButtonText.getVisibility());
        assertEquals(2, a.msgType);
        assertEquals("李老师", a.authorNameText.getText().toString());
        assertEquals(1, a.planAdapter.getData().size());
    }

    @Test
    public void aDataUriOpensTheCourse() {
        VideoMsgActivity a = Robolectric.buildActivity(VideoMsgActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("swt://course/detail?code=c1004&pic=http%3A%2F%2Fx%2Fp.png"))).setup().get();
        Wait.until(() -> "第一周 找准方向".equals(a.courseTitle));
        assertEquals("http://x/p.png", a.picUrl.toString());
    }

    @Test
    public void historyTypeTwoResumesTheSavedChapterAndTime() {
        Screens.login(DEV);
        // Stores a history record through the model, naming chapter 2002 and video 3002 at 90000
        // ms with type 2.
        CourseModel model = new CourseModelImpl();
        model.reportStatWithType(DEV, 1001, 2002, 3002, 90000, 2, new PCodeMessageObserver(new PayPresenter(model, null)));
        Wait.until(() -> Screens.events(DEV).contains("90000"));
        // 360 s, so the saved 90 s position lies inside the video.
        AliPlayer.clipDuration = 360000;
        // Type 2 resumes from history: the page selects chapter index 1 and seeks to at least
        // 90000.
        VideoMsgActivity a = Screens.open("c1001", 2);
        Wait.until(() -> a.player.position >= 90000);
        assertEquals(1, a.currentIndex);
        assertEquals(2002, a.chapterId); // what the progress reports and the watch time name
        assertEquals(3002, a.videoId);
    }

    @Test
    public void collectThenTeacherPageThenAWork() {
        Screens.login(DEV);
        VideoMsgActivity a = Screens.open("c1001", 0);
        // Logged in, collecting switches the icon at once; the success toast follows the server's
        // reply.
        a.collectLayout.performClick();
        assertEquals(R.mipmap.icon_is_collection, shadowOf(((ImageView) a.findViewById(R.id.act_video_msg_get_img)).getDrawable()).getCreatedFromResId());
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The teacher name opens AuthorActivity with teacher_id 1. Its works load later. Clicking
        // work 1 starts course c1003 and finishes the teacher page.
        a.authorNameLayout.performClick();
        Intent toAuthor = shadowOf(a).getNextStartedActivity();
        assertEquals(1, toAuthor.getIntExtra("teacher_id", 0));
        AuthorActivity t = Robolectric.buildActivity(AuthorActivity.class, toAuthor).setup().get();
        Wait.until(() -> t.worksAdapter != null);
        assertEquals("张明", t.nameText.getText().toString());
        assertEquals(3, t.worksAdapter.getData().size());
        Screens.clickItem(t.recyclerView, 1);
        assertEquals("c1003", shadowOf(t).getNextStartedActivity().getStringExtra("code"));
        assertTrue(t.isFinishing());
    }

    @Test
    public void downIntoTheChaptersAndUpBackToTheLastDetailView() {
        VideoMsgActivity a = Screens.open("c1001", 0);
        // Focusing collect records upFocusIndex 2.
        a.collectLayout.requestFocus();
        assertEquals(2, a.upFocusIndex);
        Wait.until(() -> a.moreRecycler.findViewHolderForAdapterPosition(0) != null);
        a.moreRecycler.requestFocus(); // where the key's down half moves focus
        assertTrue(a.moreRecycler.findViewHolderForAdapterPosition(0).itemView.hasFocus());
        assertEquals(0, a.downFocusIndex);
        // Going down makes collect unfocusable; going up then brings focus back to the last detail
        // view focused, collect.
        Screens.key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(a.collectLayout.isFocusable());
        Screens.key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(a.collectLayout.hasFocus());
    }

    @Test
    public void loggedOutCollectAndPlayOpenLogin() {
        // Logged out, collect opens LoginActivity, and clicking the video shows a toast and starts
        // login with type 1.
        VideoMsgActivity a = Screens.open("c1001", 0);
        a.collectLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.videoLayout.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void leavingReportsWatchTimeAndPostsNine() throws InterruptedException {
        Screens.login(DEV);
        EventBus.getDefault().register(this);
        // Built here rather than by Screens.open, so the test can pause, stop and restart it
        // itself.
        ActivityController<VideoMsgActivity> c = Robolectric.buildActivity(VideoMsgActivity.class,
                new Intent().putExtra("code", "c1004").putExtra("pic", "p").putExtra("type", 0)).setup();
        Wait.until(() -> c.get().player.playing);
        Thread.sleep(500); // the watch time is counted on the wall clock
        // Stopping posts event 9 and reports the first watch time, at least 500 ms.
        c.pause().stop();
        assertTrue(bus.contains(9));
        Wait.until(() -> watchTimes(3031).size() == 1);
        Thread.sleep(1000); // away, on the teacher page
        // The second stretch is at least 500 ms but under 1000, so the 1 s spent away is not
        // counted.
        c.restart().resume();
        Thread.sleep(500);
        c.pause().stop();
        Wait.until(() -> watchTimes(3031).size() == 2);
        assertTrue(watchTimes(3031).toString(), watchTimes(3031).get(0) >= 500 && watchTimes(3031).get(1) >= 500 && watchTimes(3031).get(1) < 1000);
    }

    @Test
    public void aChapterThatEndedCountsOnceWhenLeaving() throws InterruptedException {
        Screens.login(DEV);
        AliPlayer.clipDuration = 300000;
        // The first chapter plays as a 300 s clip; the last chapter is then clicked with a 1000 ms
        // clip.
        ActivityController<VideoMsgActivity> c = Robolectric.buildActivity(VideoMsgActivity.class,
                new Intent().putExtra("code", "c1001").putExtra("pic", "p").putExtra("type", 0)).setup();
        VideoMsgActivity a = c.get();
        Wait.until(() -> a.player.playing);
        AliPlayer.clipDuration = 1000;
        Screens.clickItem(a.moreRecycler, 2); // the last chapter, which no chapter follows
        Wait.until(() -> a.player.duration == 1000 && a.player.playing);
        Thread.sleep(1000); // the watch time is counted on the wall clock
        // 1 s of wall time, then 1.5 s of player time ends the 1000 ms clip. Leaving must report
        // this chapter once, between 1000 and 2000 ms, not once on completion and again on stop.
        Screens.play(1500);
        assertTrue(a.player.completed);
        c.pause().stop();
        Wait.until(() -> watchTimes(3003).size() == 1);
        assertTrue(watchTimes(3003).toString(), watchTimes(3003).get(0) >= 1000 && watchTimes(3003).get(0) < 2000);
    }

    /** The watch times (ms) of a video reported on leaving, in order. */
    private static List<Integer> watchTimes(int video) {
        List<Integer> times = new ArrayList<>();
        // Matches "video_id":N,"margin_time":T}, so it finds only objects with margin_time
        // directly after video_id and closing the object.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"video_id\":" + video + ",\"margin_time\":(\\d+)\\}").matcher(Screens.events(DEV));
        while (m.find()) times.add(Integer.parseInt(m.group(1)));
        return times;
    }
}
