/*
 * Plays courses on VideoMsgActivity and VideoActivity and checks positions and timers at exact
 * moments, since the player's time advances as Screens.play idles the main looper.
 * AliPlayer.clipDuration, a static the tests set, governs how long each video runs: fresh() sets
 * 20000 ms and tests override it before opening a page. The course codes name server data: c1001
 * has chapters and actions, c1005 must be paid for and c1003 is a plan course. Progress events are
 * read back from the server for DEV. The last test calls MyVideoView's surface callbacks by hand
 * over Robolectric's media player.
 */
package com.jalsavex.shangwutuan_tv.video;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.ui.MyVideoView;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.Wait;

/** Playback on the course page (preview limit, full screen, menus, rest panel, next item), VideoActivity and its video view. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Device id for this class's server data and events.
     */
    static final String DEV = "dev-play";

    @Before
    public void setUp() {
        Screens.fresh(DEV);
    }

    @After
    public void tearDown() {
        Screens.done();
    }

    @Test
    public void freeChapterPlaysAndReportsProgress() {
        VideoMsgActivity a = Screens.open("c1001", 0);
        // 15 s of player time; with the 20000 ms clip from fresh() the video has not ended yet.
        Screens.play(15000);
        assertTrue(a.player.playing);
        assertEquals(120000, a.progressBar.getMax()); // the course's own video
        // The bar counts milliseconds, so after 15 s of playing it is at least at 10000.
        assertTrue(a.progressBar.getProgress() >= 10000);
        // The progress report (stat_type 2) and event 30004 reach the server later, hence the
        // wait.
        Wait.until(() -> Screens.events(DEV).contains("\"stat_type\":2") && Screens.events(DEV).contains("\"event_id\":30004"));
    }

    @Test
    public void unpaidPreviewStopsAtFreeTimeWithPayNotice() {
        // A 60 s clip, so the video does not end on its own before the 30 s free time runs out.
        AliPlayer.clipDuration = 60000;
        VideoMsgActivity a = Screens.open("c1005", 0);
        assertTrue(a.needPay);
        // 29 s is just under the free limit; the next 3 s cross 30000, where the page stops the
        // player at exactly 30000 and shows the need-pay notice.
        Screens.play(29000);
        assertTrue(a.player.playing);
        Screens.play(3000);
        assertFalse(a.player.playing);
        assertEquals(30000, a.player.position);
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_video_msg_need_pay).getVisibility());
    }

    @Test
    public void fullScreenMenusAndActionRest() {
        Screens.login(DEV);
        // 300 s, so the course video runs past its first action, which ends at 120000 ms.
        AliPlayer.clipDuration = 300000;
        VideoMsgActivity a = Screens.open("c1001", 0);
        // Clicks chapter 0; the wait covers loading its two actions and playback starting.
        Screens.clickItem(a.moreRecycler, 0);
        Wait.until(() -> a.currentIndex == 0 && a.actionAdapter.getData().size() == 2 && a.player.playing);
        // Clicking the video area switches to full screen and shows the type panel.
        a.videoLayout.performClick();
        assertTrue(a.isFullScreen);
        assertEquals(View.VISIBLE, a.typePanel.getVisibility());

        Screens.key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, a.menuListLayout.getVisibility());
        assertEquals(View.VISIBLE, a.playListLayout.getVisibility());
        assertEquals(2, a.actionAdapter.getData().size());
        // Choosing action 1 seeks to its start at 120000 ms and shows its title; choosing action 0
        // next goes back to the first action.
        Screens.clickItem(a.actionRecycler, 1);
        assertEquals(120000, a.player.position);
        assertEquals("| 拆解目标", ((TextView) a.findViewById(R.id.layout_action_title)).getText().toString());
        Screens.clickItem(a.actionRecycler, 0);
        // Focus indexes of the menu: the speed entry is 1 and mirror 2; focusing speed opens its
        // list, where the 1.5x entry is index 4.
        a.speedRel.requestFocus();
        assertEquals(1, a.menuFocusIndex);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_play_speed_list).getVisibility());
        a.speed150Rel.requestFocus();
        assertEquals(4, a.speedFocusIndex);
        a.speed150Rel.performClick();
        assertEquals(1.5f, a.player.speed, 0f);
        // The first request from the speed list only brings focus back to the speed entry, so a
        // second one is needed to reach mirror.
        a.mirrorRel.requestFocus();
        assertTrue(a.speedRel.hasFocus()); // back from the speed list, focus returns to the speed entry
        a.mirrorRel.requestFocus();
        assertEquals(2, a.menuFocusIndex);
        a.mirrorRel.performClick();
        assertEquals(IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL, a.player.mirrorMode);
        // Sets the speed back to 1x before the timed part below.
        a.speed100Rel.performClick();
        Screens.key(a, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, a.menuListLayout.getVisibility());

        // From the start of action 0, 121 s passes its 120 s end, so the rest panel appears, the
        // player pauses and the next action is named.
        Screens.play(121000);
        assertEquals(View.VISIBLE, a.restPanel.getVisibility());
        assertFalse(a.player.playing);
        assertEquals("下一个动作：拆解目标", a.nextActionText.getText().toString());
        Wait.until(() -> a.restTimeText.getText().toString().startsWith("00:"));
        // Continue hides the panel once its countdown text is showing and resumes play.
        a.restContinueText.performClick();
        Wait.until(() -> a.restPanel.getVisibility() == View.GONE);
        assertTrue(a.player.playing);

        // In full screen, DPAD left goes back to the start of action 0.
        Screens.key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, a.currentActionIndex);
        assertEquals(0, a.player.position);
        Screens.key(a, KeyEvent.KEYCODE_BACK);
        assertFalse(a.isFullScreen);
    }

    @Test
    public void courseVideoEndInFullScreenOffersTheFirstChapter() {
        Screens.login(DEV);
        AliPlayer.clipDuration = 0; // each video as long as its stream: the course's own is 120 s
        VideoMsgActivity a = Screens.open("c1001", 0);
        // The course's own video id, kept to prove that a different video loads afterwards.
        String own = ((VidSts) a.player.source).vid;
        a.videoLayout.performClick();
        // At the end of the course video in full screen, the rest panel offers the first chapter
        // rather than an action.
        Screens.play(121000);
        assertEquals(View.VISIBLE, a.restPanel.getVisibility());
        assertEquals("下一节课程：第一节 目标管理", a.nextActionText.getText().toString());
        a.restContinueText.performClick();
        // Continuing loads chapter 2001 at list index 0 and plays it.
        Wait.until(() -> a.chapterId == 2001 && a.player.playing);
        assertEquals(0, a.currentIndex);
        assertNotEquals(own, ((VidSts) a.player.source).vid);
    }

    @Test
    public void planCourseWindowedPlaysTheNextPlanItem() {
        VideoMsgActivity a = Screens.open("c1003", 0);
        assertEquals(2, a.planAdapter.getData().size());
        // With the 20 s clip, 21 s passes the end of the first item and the page moves on to the
        // plan item titled below.
        Screens.play(21000);
        Wait.until(() -> "第一周 找准方向".contentEquals(a.titleText.getText()) && a.player.playing);
        assertEquals(0, a.currentIndex);
    }

    @Test
    public void videoActivityPlaysSeeksAndFinishes() {
        // The course, video, chapter and background image extras VideoActivity reads.
        Intent i = new Intent().putExtra("course_id", 1004).putExtra("video_id", 3031)
                .putExtra("course_chapter_id", 0).putExtra("bg_url", "http://x/bg.png");
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, i).setup().get();
        Wait.until(() -> v.player.playing);
        Screens.play(1000);
        assertEquals(View.GONE, v.thumbView.getVisibility());
        // One right key press, down and up, sets progress to 10.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(10, v.progress);
        // 20 s more runs past the 20000 ms clip from fresh(), and reaching the end finishes the
        // activity.
        Screens.play(20000);
        assertTrue(v.isFinishing());
    }

    @Test
    public void videoViewPlaysAfterItsSurfaceWentAndCameBack() {
        String clip = "http://vod.player.example/video/vid-3031.m3u8";
        // Registers the clip with Robolectric's media player as 20000 ms long with no preparation
        // delay, so it can play at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(20000, 0));
        MyVideoView v = new MyVideoView(RuntimeEnvironment.getApplication());
        v.setLayoutParams(new ViewGroup.LayoutParams(1920, 1080));
        // The surface callbacks are called directly because the view is never attached to a
        // window.
        SurfaceTexture texture = new SurfaceTexture(0);
        v.onSurfaceTextureAvailable(texture, 1920, 1080);
        v.onSurfaceTextureDestroyed(texture); // the view left its window
        // The path arrives while there is no surface; playback must start once the surface comes
        // back.
        v.setDataPath(clip);
        v.onSurfaceTextureAvailable(texture, 1920, 1080);
        Wait.until(() -> v.getPlayer().isPlaying());
        // The reverse order: the surface returns first and the path comes after it.
        v.onSurfaceTextureDestroyed(texture);
        v.onSurfaceTextureAvailable(texture, 1920, 1080); // back before a new path
        v.setDataPath(clip);
        Wait.until(() -> v.getPlayer().isPlaying());
    }
}
