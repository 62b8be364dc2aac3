/*
 * Drives VipPayActivity under Robolectric while ServerControl.call steers the server. The tests
 * check EventBus event types, the ConfigPrefs login and VIP flags, and the server's order records.
 * Each test takes a fresh device id and passes it to Screens.onOwnChannel. It then opens the page
 * with a chosen channel_name and waits with Wait.until for replies that arrive asynchronously. The
 * tests cover the logged-out QR login, the pay QR poll, channels that start a separate pay screen,
 * the logged-out refusal, and the service and home buttons.
 */
package app.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.HPayActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;
import com.lenovo.stv.lenovoid.LenovoIdProvider;
import com.lenovo.stv.payment.activity.LenovoPayActivity;
import com.lenovo.stv.payment.models.Product;
import com.xmxgame.pay.TVPayment;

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
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import app.callback.LoadingDialog;
import app.update.ConfigPrefs;
import standin.ServerControl;
import standin.Wait;

/** The VIP page (VipPayActivity, as the app starts it) with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class VipPayTest {
    /**
     * Collects the type of every EventEntity posted while this test is registered. The tests wait
     * for 0 after login and 8 after payment.
     */
    private final List<Integer> events = new ArrayList<>();
    private ActivityController<VipPayActivity> controller;
    private String device;

    @Subscribe
    public void onEvent(EventEntity e) {
        events.add(e.getType());
    }

    @Before
    public void start() {
        // nanoTime makes the device id differ per test, so login and order records left by other
        // tests do not match this test's server queries.
        device = "vip-" + System.nanoTime();
        com.jalsavex.shangwutuan_tv.main.Screens.onOwnChannel(device);
        EventBus.getDefault().register(this);
        // Leaving touch mode lets requestFocus move focus as a remote would, which the focus
        // assertion in the pay test depends on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // controller is null only if open never finished building the page, so only a built
        // activity is torn down.
        if (controller != null) controller.pause().stop().destroy();
        // Dropping the ConfigPrefs singleton makes the next test get a new instance instead of
        // this one.
        ConfigPrefs.instance = null;
        // Resets the static TVPayment.status to 12 after dalsariaAndShafaAndLoggedOut sets it to
        // 11, so the value does not leak into later tests.
        TVPayment.status = 12;
    }

    private VipPayActivity open(String channel) {
        // The channel is stored before the activity is built, so the page starts with that channel
        // already in ConfigPrefs.
        ConfigPrefs.getInstance().editor.putString("channel_name", channel).apply();
        controller = Robolectric.buildActivity(VipPayActivity.class).setup();
        VipPayActivity a = controller.get();
        // Returns only once the adapter exists and the list has laid out three rows, the plan
        // count every test below indexes into.
        Wait.until(() -> a.adapter != null && a.recyclerView.getChildCount() == 3);
        return a;
    }

    /**
     * is_vip defaults to 0 when unset, and only the value 1 counts as VIP.
     */
    private boolean isVip() {
        return ConfigPrefs.getInstance().prefs.getInt("is_vip", 0) == 1;
    }

    @Test
    public void loggedOutShowsPlansAndLoginQrThenScanLogsIn() {
        VipPayActivity a = open("swt");
        assertEquals(3, a.adapter.getData().size());
        assertEquals("微信扫码登录", a.qrHintText.getText().toString());
        assertEquals(View.GONE, a.priceText.getVisibility());
        // Marks this device as logged in on the server side. The page learns this only through its
        // own poll, so the test waits rather than asserting at once.
        ServerControl.call("login?device_id=" + device);
        Wait.until(() -> events.contains(0) && "微信扫码支付".equals(a.qrHintText.getText().toString()));
        assertTrue(ConfigPrefs.getInstance().prefs.getBoolean("is_login", false));
        // Reading with a null default only proves that a token key was written; its value is not
        // checked.
        assertNotNull(ConfigPrefs.getInstance().prefs.getString("token", null));
    }

    @Test
    public void shownPayQrIsPolledUnpaidStaysThenPaidCallSetsVip() throws Exception {
        // Logging in before opening makes the page start logged in, so the test expects
        // loginPollTimer cleared and event 0 posted.
        ServerControl.call("login?device_id=" + device);
        VipPayActivity a = open("swt");
        Wait.until(() -> a.loginPollTimer == null && events.contains(0));
        // The sleep gives the pay-QR poll time to answer unpaid at least once, and the assertion
        // then checks that neither the VIP flag nor event 8 appeared.
        Thread.sleep(2500);
        Wait.until(() -> true);
        assertTrue(!isVip() && !events.contains(8));
        // Marks the device's order paid, after which the page must set is_vip, post event 8, show
        // a toast and reveal the VIP time text.
        ServerControl.call("pay?device_id=" + device);
        Wait.until(() -> isVip() && events.contains(8) && ShadowToast.getLatestToast() != null
                && a.vipTimeText.getVisibility() == View.VISIBLE);
        // Focusing the second plan must switch the price text to that plan's vip_price_str with a
        // ￥ prefix.
        assertTrue(a.recyclerView.getChildAt(1).requestFocus());
        assertEquals("￥" + a.adapter.getData().get(1).vip_price_str, a.priceText.getText().toString());
        // Waits until the server lists an order with item_id 2, the order the focused second plan
        // is expected to produce.
        Wait.until(() -> ServerControl.call("orders?device_id=" + device).contains("\"item_id\":2"));
    }

    @Test
    public void storeChannelsStartTheirPayScreensAndPollTheOrder() {
        ServerControl.call("login?device_id=" + device);
        VipPayActivity a = open("tvhuan");
        // Under tvhuan the QR area is hidden, because paying goes through a separately started
        // screen.
        assertEquals(View.GONE, a.qrLayout.getVisibility());
        a.recyclerView.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The started screen must be HPayActivity, and its appSerialNo extra is the order number
        // the server is then told to mark paid.
        Intent huan = shadowOf(a).getNextStartedActivity();
        assertEquals(HPayActivity.class.getName(), huan.getComponent().getClassName());
        ServerControl.call("pay?order=" + huan.getStringExtra("appSerialNo"));
        Wait.until(this::isVip);
        // After the order is paid, the page's poll must set VIP, and the server must also have
        // recorded an event containing 30007.
        Wait.until(() -> ServerControl.call("events?device_id=" + device).contains("30007"));
        // The same page is switched to another channel_name at run time, and the next click reads
        // the new value.
        ConfigPrefs.getInstance().editor.putString("channel_name", "lenovo").apply();
        // Registers LenovoIdProvider so the content insert below has a provider to hold the
        // account row.
        Robolectric.setupContentProvider(LenovoIdProvider.class, LenovoIdProvider.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put("username", "13800000001");
        row.put("userid", "777");
        a.getContentResolver().insert(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"), row);
        a.recyclerView.getChildAt(1).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().startsWith("com.lenovo.stv.payment.activity."));
        // The second plan's click must start a screen from the pay library's activity package and
        // record an order for that channel on the server.
        assertTrue(ServerControl.call("orders?device_id=" + device).contains("\"channel\":\"lenovo\""));
        // Building the library's pay activity makes the server report Product.out_trade_no as
        // waiting for payment. Paying it must then leave no unpaid order for the device.
        Robolectric.buildActivity(LenovoPayActivity.class).setup();
        Wait.until(() -> ServerControl.call("lenovo/order?outTradeNo=" + Product.out_trade_no).contains("WAIT_BUYER_PAY"));
        ServerControl.call("lenovo/pay?outTradeNo=" + Product.out_trade_no);
        assertFalse(ServerControl.call("orders?device_id=" + device).contains("\"paid\":false"));
    }

    @Test
    public void dalsariaAndShafaAndLoggedOut() {
        ServerControl.call("login?device_id=" + device);
        VipPayActivity a = open("dalsaria");
        // Under dalsaria the third plan must start DalsaRiaPayActivity with an order extra that
        // the server already lists.
        a.recyclerView.getChildAt(2).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent db = shadowOf(a).getNextStartedActivity();
        assertEquals(DalsaRiaPayActivity.class.getName(), db.getComponent().getClassName());
        assertTrue(ServerControl.call("orders?device_id=" + device).contains(db.getStringExtra("order")));
        ConfigPrefs.getInstance().editor.putString("channel_name", "shafa").apply();
        // With TVPayment.status at 11, the shafa click is expected to start qrPollTimer and record
        // a shafa order, which the later pay call completes.
        TVPayment.status = 11;
        a.recyclerView.getChildAt(0).performClick();
        Wait.until(() -> a.qrPollTimer != null && ServerControl.call("orders?device_id=" + device).contains("shafa"));
        ServerControl.call("pay?device_id=" + device);
        Wait.until(this::isVip);
        // Clearing is_login makes the next click stop at the login-first toast instead of
        // ordering.
        ConfigPrefs.getInstance().editor.putBoolean("is_login", false).apply();
        a.recyclerView.getChildAt(0).performClick();
        assertEquals("请先扫码登陆", ShadowToast.getTextOfLatestToast());
        // Finally pays the DalsaRiaPayActivity order through the paysdk endpoint, after which no
        // unpaid order may remain for the device.
        ServerControl.call("paysdk/order?order=" + db.getStringExtra("order"));
        assertFalse(ServerControl.call("orders?device_id=" + device).contains("\"paid\":false"));
    }

    @Test
    public void serviceDialogBackAndBackToMain() {
        VipPayActivity a = open("swt");
        a.serviceLayout.performClick();
        // Clicking the service area must show the dialog of the LoadingDialog singleton.
        assertTrue(LoadingDialog.getInstance().dialog.isShowing());
        // A full Back press, down then up, must close only that dialog and leave the page open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!LoadingDialog.getInstance().dialog.isShowing() && !a.isFinishing());
        // The home area must start MainActivity and finish this page.
        a.homeLayout.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
