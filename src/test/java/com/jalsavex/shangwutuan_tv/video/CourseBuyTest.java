/*
 * Drives buying paid course c1005 from VideoMsgActivity's pay dialog, which leads to the QR
 * purchase screen, the VIP page or an outside pay activity depending on the channel, and checks
 * both pay screens when built straight from their intents. Each test starts from Screens.fresh on
 * device DEV and a logged-in account, after the channel preference reads "swt". Orders are listed
 * and paid through ServerControl calls keyed by DEV. EventBus posts reach bus only in tests that
 * register this object, and tearDown closes the screens and unregisters.
 */
package com.jalsavex.shangwutuan_tv.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.LenovoPayActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.SWTBuyActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;
import com.lenovo.stv.lenovoid.LenovoIdProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.callback.LoadingDialog;
import app.update.ConfigPrefs;
import standin.ServerControl;
import standin.Wait;

/** Buying a course from its page, SWTBuyActivity and the app's LenovoPayActivity by their intents. */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyTest {
    /**
     * Device id for every server call of this class, keeping its orders and events apart from the
     * other test classes' devices.
     */
    static final String DEV = "dev-buy";
    /**
     * Types of the EventEntity posts received, in arrival order; it fills only while this object
     * is registered with the default EventBus.
     */
    final List<Integer> bus = new ArrayList<>();

    @Subscribe
    public void onEvent(EventEntity e) {
        bus.add(e.getType());
    }

    @Before
    public void setUp() {
        Screens.fresh(DEV);
        // Waits until channel_name reads "swt", the channel whose buy option opens SWTBuyActivity;
        // storeChannelBuysThroughItsPaySdk overwrites it to take another route.
        Wait.until(() -> "swt".equals(ConfigPrefs.getInstance().prefs.getString("channel_name", null)));
        Screens.login(DEV);
    }

    @After
    public void tearDown() {
        Screens.done();
        // Only some tests register, so the check keeps tearDown from unregistering an object the
        // bus never knew.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Opening c1005 and clicking its start area shows the pay dialog, held by the LoadingDialog
     * singleton, instead of playing.
     */
    private VideoMsgActivity buyDialog() {
        VideoMsgActivity a = Screens.open("c1005", 0);
        a.startLayout.performClick();
        assertTrue(LoadingDialog.getInstance().dialog.isShowing());
        return a;
    }

    @Test
    public void buyByQrPageIsPaidOnlyByThePayerThenReloads() {
        VideoMsgActivity a = buyDialog();
        View buy = LoadingDialog.getInstance().dialog.findViewById(R.id.layout_dialog_pay_to_buy_tv);
        assertEquals("49.00元直接购买", ((android.widget.TextView) buy).getText().toString());
        buy.performClick();
        // The started intent is caught rather than launched; the QR screen is then built from it
        // by hand so the test holds both activities at once.
        Intent toQr = shadowOf(a).getNextStartedActivity();
        assertEquals("1005", toQr.getStringExtra("courseid"));
        SWTBuyActivity qr = Robolectric.buildActivity(SWTBuyActivity.class, toQr).setup().get();
        // Building the QR screen creates an order on the server, so the test waits until the
        // device's order list names item 1005.
        Wait.until(() -> ServerControl.call("orders?device_id=" + DEV).contains("\"item_id\":1005"));
        assertEquals(View.VISIBLE, a.priceText.getVisibility());
        // Takes the first order_id found in the order list JSON.
        Matcher m = Pattern.compile("\"order_id\":\"([^\"]+)\"").matcher(ServerControl.call("orders?device_id=" + DEV));
        assertTrue(m.find());
        // Marks that order paid on the server; the QR screen notices by itself, so the wait below
        // covers both it finishing and the course page reloading without its price.
        ServerControl.call("pay?order=" + m.group(1));
        Wait.until(() -> qr.isFinishing() && a.priceText.getVisibility() == View.GONE);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // After the reload the page must not be both still needing pay and playing.
        Wait.until(() -> !(a.needPay && a.player.playing));
    }

    @Test
    public void vipChoiceOpensTheVipPage() {
        VideoMsgActivity a = buyDialog();
        LoadingDialog.getInstance().dialog.findViewById(R.id.layout_dialog_pay_open_vip_tv).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeChannelBuysThroughItsPaySdk() {
        // Committed before the page opens, so the buy option starts the outside pay activity for a
        // result instead of the QR screen.
        ConfigPrefs.getInstance().editor.putString("channel_name", "dalsaria").commit();
        VideoMsgActivity a = buyDialog();
        LoadingDialog.getInstance().dialog.findViewById(R.id.layout_dialog_pay_to_buy_tv).performClick();
        // That start comes later, so the test polls with peek, which leaves the intent queued for
        // the get below.
        Wait.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(DalsaRiaPayActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void qrPageByItsIntentClosesOnPaidAndPostsFourOnDestroy() {
        EventBus.getDefault().register(this);
        // The image, title, prices and course id SWTBuyActivity reads when started without the
        // course page.
        Intent i = new Intent().putExtra("shop_img", "http://x/p.png").putExtra("shop_title", "第二周 打造团队")
                .putExtra("shop_price", "49.00").putExtra("shop_old_price", "99.00").putExtra("courseid", "1005");
        ActivityController<SWTBuyActivity> c = Robolectric.buildActivity(SWTBuyActivity.class, i).setup();
        assertEquals("原价99.00元", c.get().binding.priceText.getText().toString());
        assertEquals("￥49.00", c.get().binding.labelText.getText().toString());
        // A type 2 post makes the QR screen finish at once, as the next line checks.
        EventBus.getDefault().post(new EventEntity(null, 2));
        assertTrue(c.get().isFinishing());
        // Destroying the screen is what posts type 4.
        c.pause().stop().destroy();
        assertTrue(bus.contains(4));
    }

    @Test
    public void lenovoPayWrapperReturnsTheResultMessage() {
        // Registers the account provider and writes a login row, so the wrapper finds a logged-in
        // account.
        Robolectric.setupContentProvider(LenovoIdProvider.class, LenovoIdProvider.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("username", "13800000001");
        row.put("userid", "777");
        app.getContentResolver().insert(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"), row);
        Intent i = new Intent().putExtra("trade_no", "T900").putExtra("subject", "课程").putExtra("total_fee", "49.00")
                .putExtra("body", "b").putExtra("notify_url", "https://notify.example/n").putExtra("third_app_id", "P1");
        LenovoPayActivity w = Robolectric.buildActivity(LenovoPayActivity.class, i).setup().get();
        // The wrapper's start of the SDK pay activity shows up in the application's start queue,
        // not the wrapper's.
        Intent sdk = shadowOf(app).getNextStartedActivity();
        assertEquals(com.lenovo.stv.payment.activity.LenovoPayActivity.class.getName(), sdk.getComponent().getClassName());
        // Backing out of the SDK screen unpaid makes the wrapper finish with RESULT_OK and a msg
        // beginning "Fail".
        Robolectric.buildActivity(com.lenovo.stv.payment.activity.LenovoPayActivity.class, sdk).setup().get().onBackPressed();
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertTrue(shadowOf(w).getResultIntent().getStringExtra("msg").startsWith("Fail"));
    }
}
