/*
 * Robolectric tests of the application's start and the splash screen, with the application created
 * lazily on first use. The tests check that the start stores the secure Android id as the device
 * id and writes the channel "swt" into ConfigPrefs. They also check that App keeps one live
 * activity per class in activityMap and finishes an older instance when a newer one of the same
 * class is set up, and that pausing records a positive stop_ts which stopping and destroying
 * MainActivity sets back to 0. The splash tests check when it opens MainActivity and when it shows
 * a badge. startApp runs before each test and waits for the channel to land, because it may be
 * written after getApplication returns.
 */
package com.jalsavex.shangwutuan_tv.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.HPayActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.SplashActivity;

import app.constants.AppConstants;
import app.update.ConfigPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.Wait;

/** The app class (device id, channel pref, one activity per class, stop_ts) and the splash, through the manifest's App. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    /**
     * The running App, used for its activityMap and its package name.
     */
    private App app;

    @Before
    public void startApp() {
        // Drops the ConfigPrefs singleton so getInstance builds a fresh one for this test instead
        // of reusing an earlier test's.
        ConfigPrefs.instance = null;
        // Must come before getApplication: with lazy loading the App is only created on that call,
        // and it reads this id as the device id.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "tv-android-id");
        app = (App) RuntimeEnvironment.getApplication();
        // Polls, because the channel may still be unwritten when the application object is
        // returned.
        Wait.until(() -> "swt".equals(ConfigPrefs.getInstance().prefs.getString("channel_name", null)));
    }

    @After
    public void reset() {
        // Clears the statics the App filled, so the next test's start sets them again.
        AppConstants.deviceId = null;
        ConfigPrefs.instance = null;
    }

    @Test
    public void appTakesTheDeviceIdAndTheManifestsChannel() {
        assertEquals("tv-android-id", AppConstants.deviceId);
        assertEquals("swt", ConfigPrefs.getInstance().prefs.getString("channel_name", null));
    }

    @Test
    public void secondActivityOfAClassFinishesTheFirstAndPausesAreTimed() {
        ActivityController<HPayActivity> first = Robolectric.buildActivity(HPayActivity.class).setup();
        ActivityController<HPayActivity> second = Robolectric.buildActivity(HPayActivity.class).setup();
        // Setting up a second HPayActivity finishes the first, and the map keyed by class name
        // then holds the newer one.
        assertTrue(first.get().isFinishing());
        assertFalse(second.get().isFinishing());
        assertEquals(second.get(), app.activityMap.get(HPayActivity.class.getName()));

        second.pause();
        // A pause of a tracked activity stores a positive timestamp under stop_ts.
        assertTrue(ConfigPrefs.getInstance().prefs.getLong("stop_ts", 0L) > 0);
        com.jalsavex.shangwutuan_tv.main.Screens.start(MainActivity.class, null).pause().stop().destroy();
        // The default of -1 separates a stored 0 from a missing key, so this proves MainActivity's
        // teardown wrote 0.
        assertEquals(0L, ConfigPrefs.getInstance().prefs.getLong("stop_ts", -1L));
    }

    @Test
    public void destroyingTheReplacedActivityKeepsTheNewOneTracked() {
        ActivityController<HPayActivity> first = Robolectric.buildActivity(HPayActivity.class).setup();
        ActivityController<HPayActivity> second = Robolectric.buildActivity(HPayActivity.class).setup();
        // Destroying the activity that was replaced must not remove the newer one's entry from the
        // map.
        first.pause().stop().destroy();
        assertEquals(second.get(), app.activityMap.get(HPayActivity.class.getName()));

        ActivityController<MainActivity> oldMain = com.jalsavex.shangwutuan_tv.main.Screens.start(MainActivity.class, null);
        ActivityController<MainActivity> newMain = com.jalsavex.shangwutuan_tv.main.Screens.start(MainActivity.class, null);
        oldMain.pause().stop().destroy();
        // Zeroing stop_ts first means a positive value afterwards can only come from newMain's
        // pause, not from the earlier HPayActivity.
        ConfigPrefs.getInstance().editor.putLong("stop_ts", 0L).commit();
        newMain.pause();
        assertTrue(ConfigPrefs.getInstance().prefs.getLong("stop_ts", 0L) > 0);
        newMain.stop().destroy();
        // Only the surviving MainActivity's stop and destroy are left to reset stop_ts to 0.
        assertEquals(0L, ConfigPrefs.getInstance().prefs.getLong("stop_ts", -1L));
    }

    @Test
    public void splashLeftBeforeItsClipEndsOpensNothing() {
        ActivityController<SplashActivity> splash = splash();
        splash.pause().stop().destroy();
        // 2500 ms of looper time runs past the registered 2100 ms clip, so any hand-off queued by
        // a splash that was already destroyed would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashPlaysItsClipWithoutBadgeThenOpensMainActivity() throws InterruptedException {
        ActivityController<SplashActivity> splash = splash();
        assertTrue(splash.get().mediaPlayer.isPlaying());
        // Real time, not looper time, passes here, so work handed to the main looper meanwhile is
        // queued before idle() runs it.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        // On the channel swt no drawable is set on the badge view.
        assertNull(((ImageView) splash.get().findViewById(R.id.act_start_shopName)).getDrawable());
        // Advancing 2100 ms covers the whole registered clip length, after which the splash starts
        // MainActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashShowsTheBadgeForChannelDalsaria() {
        // Stored before the splash is built, so the splash reads dalsaria when it starts.
        ConfigPrefs.getInstance().editor.putString("channel_name", "dalsaria").commit();
        ImageView badge = splash().get().findViewById(R.id.act_start_shopName);
        // The badge may be set after setup returns, so this polls for the drawable.
        Wait.until(() -> badge.getDrawable() != null);
    }

    /** The device's MediaPlayer knows the bundled clip, 2.1 s long (so the badge timer fires after 100 ms). */
    private ActivityController<SplashActivity> splash() {
        // The same android.resource URI for raw/splash under which the splash's player looks up
        // the clip.
        Uri clip = Uri.parse("android.resource://" + app.getPackageName() + "/raw/splash");
        // MediaInfo takes the duration, 2100 ms, and the preparation delay, 0 ms, so the clip is
        // prepared at once and lasts 2.1 s of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, clip), new ShadowMediaPlayer.MediaInfo(2100, 0));
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }
}
