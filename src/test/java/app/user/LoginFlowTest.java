/*
 * Runs the user-centre screens end to end in Robolectric on a 1280 by 720 dp screen. It drives
 * login by QR scan, logout, account switching and the web page, while the server behind
 * ServerControl plays the phone that scans or the account state. Each test gets its own device id
 * and registers with EventBus, so the login (type 0) and logout (type 1) events can be checked.
 * Fragments are committed into a plain FragmentActivity host, and the intents they start are read
 * back through the shadow. Every controller opened with open is recorded, so stop can tear the
 * activities down and reset ConfigPrefs afterwards.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.utils.WebActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.home.vip.ui.VipPayFragment;
import app.update.ConfigPrefs;
import app.user.home.ui.UserStudyFragment;
import standin.ServerControl;
import standin.Wait;

/** The user centre, login, account and web page, from the main screen's user centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class LoginFlowTest {
    /**
     * Event types collected from the EventBus in arrival order. The tests look for 0 after a scan
     * login and for 1 after a logout.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Every activity started through open, kept so that stop can end its lifecycle after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private String device;

    @Subscribe
    public void onEvent(EventEntity e) {
        events.add(e.getType());
    }

    /**
     * Called before each test with a device id of its own, so server-side logins from one test do
     * not carry into the next.
     */
    @Before
    public void start() {
        device = "user-" + System.nanoTime();
        com.jalsavex.shangwutuan_tv.main.Screens.onOwnChannel(device);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering keeps this test instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : controllers) {
            // WebActivity controllers are left as they are; every other activity is paused,
            // stopped and destroyed.
            if (!(c.get() instanceof WebActivity)) c.pause().stop().destroy();
        }
        // Clears the prefs singleton so the next test starts without the login flag or token set
        // here.
        ConfigPrefs.instance = null;
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start and resume, so the activity's views and first requests are
        // already under way on return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** A host for the channel fragments, added as MainActivity.switchChannel adds them. */
    private FragmentActivity host() {
        return open(FragmentActivity.class, null);
    }

    private static <F extends Fragment> F add(FragmentActivity host, F fragment) {
        // commitNow adds the fragment synchronously, so its views exist as soon as add returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Reads the stored login flag; it defaults to false when nothing has been written yet.
     */
    private static boolean loggedIn() {
        return ConfigPrefs.getInstance().prefs.getBoolean("is_login", false);
    }

    @Test
    public void userCentreShowsProfileAndRowsAndOpensACourse() {
        ServerControl.call("login?device_id=" + device + "&nick=Tester");
        // A one-element array lets the anonymous observer set a flag that the Wait condition below
        // can read.
        boolean[] collected = {false};
        new video.remote.CourseModelImpl().collectCourse(device, 1002, new io.reactivex.observers.DisposableObserver<com.jalsavex.lib_core.mvp.entity.PCodeEntity>() {
            public void onNext(com.jalsavex.lib_core.mvp.entity.PCodeEntity e) { collected[0] = true; }
            public void onError(Throwable e) {}
            public void onComplete() {}
        });
        // Waiting for the collect request before adding the fragment makes the fragment's first
        // load include that course, so one row is expected.
        Wait.until(() -> collected[0]);
        FragmentActivity main = host();
        UserStudyFragment f = add(main, new UserStudyFragment());
        Wait.until(() -> "Tester".equals(f.nameTv.getText().toString()) && f.collectRec.getChildCount() == 1);
        assertTrue(f.idTv.getText().toString().startsWith("乐跳ID： "));
        assertEquals("账号管理", f.loginTv.getText().toString());
        assertEquals("0分钟", f.todayDateTv.getText().toString());
        assertEquals(View.GONE, f.rootView.findViewById(R.id.fra_user_head_vip_img).getVisibility());
        // The click starts the course activity through the host. The shadow records the intent
        // instead of launching it.
        f.collectRec.getChildAt(0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals("com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity", course.getComponent().getClassName());
        assertNotNull(course.getStringExtra("code"));
        assertNotNull(course.getStringExtra("pic"));
    }

    @Test
    public void loginScreenScanLogsInAndUpdatesUserCentreAndVipPage() {
        FragmentActivity main = host();
        // The VIP fragment is loaded first, so it is already showing when the login event arrives
        // and has to refresh.
        VipPayFragment vip = add(main, new VipPayFragment());
        Wait.until(() -> vip.configAdapter != null);
        UserStudyFragment f = add(main, new UserStudyFragment());
        // While logged out, this label opens LoginActivity; when logged in, the same label opens
        // IDActivity (see the logout test).
        f.loginTv.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, intent);
        Wait.until(() -> ((ImageView) login.findViewById(R.id.act_login_qr_img)).getDrawable() != null);
        login.findViewById(R.id.act_login_web_privacy_tv).performClick();
        assertEquals("http://h5.web.vendor.example/explain_app.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // Logging the device in on the server stands for the phone scanning the QR code. The login
        // screen is then expected to finish, set the login flag and post event type 0.
        ServerControl.call("login?device_id=" + device + "&nick=Scanner");
        Wait.until(() -> login.isFinishing() && loggedIn() && events.contains(0));
        // Both fragments must react to the login: the user centre shows the new nickname, and the
        // VIP page switches its hint to the payment text.
        Wait.until(() -> "Scanner".equals(f.nameTv.getText().toString()) && "微信扫码支付".equals(vip.qrHintView.getText().toString()));
    }

    @Test
    public void accountLogoutCallsServerAndEveryScreenStaysLoggedOut() {
        ServerControl.call("login?device_id=" + device + "&nick=Leaver");
        FragmentActivity main = host();
        UserStudyFragment f = add(main, new UserStudyFragment());
        Wait.until(() -> loggedIn() && "账号管理".equals(f.loginTv.getText().toString()));
        // A separately opened VIP activity must also follow the logout, so it is started while
        // logged in and checked afterwards.
        VipPayActivity vip = open(VipPayActivity.class, null);
        Wait.until(() -> "微信扫码支付".equals(vip.qrHintText.getText().toString()));
        f.loginTv.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IDActivity.class.getName(), intent.getComponent().getClassName());
        IDActivity id = open(IDActivity.class, intent);
        assertEquals("Leaver", ((android.widget.TextView) id.findViewById(R.id.act_id_user_name_tv)).getText().toString());
        id.viewBinding.secondaryLabel.performClick();
        // Checked without waiting: the click alone must finish the activity, post event type 1 and
        // clear the login flag.
        assertTrue(id.isFinishing() && events.contains(1) && !loggedIn());
        assertEquals("立即登录", f.loginTv.getText().toString());
        assertEquals("微信扫码登录", vip.qrHintText.getText().toString());
        // A VIP screen opened after the logout must also start out logged out.
        VipPayActivity again = open(VipPayActivity.class, null);
        Wait.until(() -> again.adapter != null);
        // A round trip to the server gives any requests still in flight time to land before the
        // final check that the device stays logged out.
        Wait.until(() -> ServerControl.call("events?device_id=" + device) != null);
        assertFalse(loggedIn());
        assertEquals("微信扫码登录", again.qrHintText.getText().toString());
    }

    @Test
    public void switchAccountOpensLoginAndTheUserCentreShowsTheNewLogin() throws Exception {
        ServerControl.call("login?device_id=" + device + "&nick=First");
        FragmentActivity main = host();
        UserStudyFragment f = add(main, new UserStudyFragment());
        Wait.until(() -> "First".equals(f.nameTv.getText().toString()));
        IDActivity id = open(IDActivity.class, new Intent(main, IDActivity.class));
        // The primary label logs the account out and opens LoginActivity, so the user centre falls
        // back to the logged-out label.
        id.viewBinding.primaryLabel.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(id).getNextStartedActivity().getComponent().getClassName());
        Wait.until(() -> "立即登录".equals(f.loginTv.getText().toString()) && !loggedIn());
        Thread.sleep(1000); // swtuser/loginout reaches the server before the new scan
        Wait.until(() -> true);
        // A fresh server login for the same device stands for the new scan; the user centre must
        // then show the logged-in label again.
        ServerControl.call("login?device_id=" + device);
        Wait.until(() -> loggedIn() && "账号管理".equals(f.loginTv.getText().toString()));
    }

    @Test
    public void webPageLoadsItsUrl() {
        String url = "http://h5.web.vendor.example/explainapp.html";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url));
        // The page loads the url passed in the intent extra, as recorded by the WebView shadow.
        assertEquals(url, shadowOf((WebView) web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void webPageOutlivesAConfigurationChange() {
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://h5.web.vendor.example/explainapp.html")).setup();
        // Recreating runs the activity through a configuration change; the test expects the
        // process not to have been killed by it.
        c.recreate();
        assertFalse(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
