/*
 * Drives the payment entry point pay and the screen it opens, under Robolectric, with a server
 * reached through ServerControl for order checks. setUp initialises the shared payment instance
 * with the application and records every callback as a string in results, so tests compare the
 * whole callback history. Tests without a login row expect a validation toast or the QR login
 * screen. payLoggedIn inserts a login row, builds the pay screen and waits for both QR WebViews,
 * and the remaining tests inspect orders, back handling, WebView settings and sync URLs.
 */
package com.lenovo.stv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lenovo.stv.lenovoid.LenovoIdProvider;
import com.lenovo.stv.payment.activity.LenovoPayActivity;
import com.lenovo.stv.payment.activity.QrcodeLoginActivity;
import com.lenovo.stv.payment.lepay.LenovoPayment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerControl;

/** LenovoPayment.pay and the pay screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LenovoPaymentTest {
    private Application app;
    private LenovoPayment payment;
    /**
     * Filled by the callback registered in setUp; JUnit makes a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Makes the login-data provider available in every test; with no login row in it, pay
        // routes to the QR login screen, as the first test shows.
        Robolectric.setupContentProvider(LenovoIdProvider.class, LenovoIdProvider.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        payment = LenovoPayment.getInstance();
        payment.init(app);
        payment.registerPayCallBack(new LenovoPayment.PayCallBack() {
            public void onPaySuccess(String way) { results.add("paid " + way); }
            public void onPayFail(int code, String info) { results.add("fail " + code); }
        });
    }

    /**
     * Polls up to 300 times: each pass runs the paused main looper's due work, such as answers
     * posted back from network threads, then sleeps 50 ms so those threads can progress, about 15
     * s in all before the assertion fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void emptyFieldsAreNamedAndALoggedOutBuyerLogsInFirst() {
        // A blank trade number and a whitespace-only amount are both named in one toast, and no
        // activity is started.
        payment.pay("", "课程", " ", "简介", "https://notify.example/n", "P1");
        assertEquals("商品订单号 交易金额 不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        payment.pay("T100", "课程", "1.00", "简介", "https://notify.example/n", "P1");
        assertEquals(QrcodeLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private LenovoPayActivity payLoggedIn(String tradeNo) throws Exception {
        ContentValues row = new ContentValues();
        row.put("username", "13800000001");
        row.put("userid", "777");
        app.getContentResolver().insert(Uri.parse("content://com.lenovo.stv.lenovoid.provider/logindata"), row);

        // The userid 777 inserted above is what the server must later show as buyerId on both
        // orders.
        payment.pay(tradeNo, "课程", "9.90", "简介", "https://notify.example/n", "P1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LenovoPayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the captured intent is used to build the
        // pay screen and run it through setup().
        LenovoPayActivity screen = Robolectric.buildActivity(LenovoPayActivity.class, intent).setup().get();
        await(() -> shadowOf(screen.mWeixinQrcode).getLastLoadedUrl() != null && shadowOf(screen.mAliQrcode).getLastLoadedUrl() != null);
        return screen;
    }

    @Test
    public void loggedInBuyerGetsBothUnpaidOrdersAndBackReportsUnpaid() throws Exception {
        LenovoPayActivity screen = payLoggedIn("T200");
        assertTrue(shadowOf(screen.mWeixinQrcode).getLastLoadedUrl().contains("/lepay/qrpage/"));
        String orders = ServerControl.call("lenovo/order?outTradeNo=T200");
        // Counting by split: a body holding the marker twice splits into three pieces, so length
        // minus one gives 2, one order per QR pane, both for buyer 777 and both still unpaid.
        assertEquals(2, orders.split("\"buyerId\":\"777\"").length - 1);
        assertEquals(2, orders.split("WAIT_BUYER_PAY").length - 1);

        // Leaving the screen unpaid reports code 1 through onPayFail and finishes the activity.
        screen.onBackPressed();
        assertEquals("[fail 1]", results.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qrPagesLoadNoPlainHttpContent() throws Exception {
        LenovoPayActivity screen = payLoggedIn("T202");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.mWeixinQrcode.getSettings().getMixedContentMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.mAliQrcode.getSettings().getMixedContentMode());
    }

    @Test
    public void aPaidPageReturningToSyncCmsReportsItsWay() throws Exception {
        LenovoPayActivity screen = payLoggedIn("T201");
        WebView ali = screen.mAliQrcode;
        // The client is driven directly; the WAIT_BUYER_PAY redirect must add nothing, so only the
        // TRADE_SUCCESS one yields the single "paid ali" entry.
        shadowOf(ali).getWebViewClient().shouldOverrideUrlLoading(ali, "https://api.tvservice.example/stv-payment/notify/sync_cms?tradeStatus=WAIT_BUYER_PAY");
        shadowOf(ali).getWebViewClient().shouldOverrideUrlLoading(ali, "https://api.tvservice.example/stv-payment/notify/sync_cms?tradeStatus=TRADE_SUCCESS");
        // Advances the main looper clock by 3 s so delayed posted work runs before results and the
        // other pane's visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[paid ali]", results.toString());
        assertEquals(View.INVISIBLE, screen.mWeixinParent.getVisibility());
    }
}
