/*
 * Opens DalsaRiaPayActivity under Robolectric with a fixed set of extras and drives the server
 * through ServerControl.call. The tests check the pay outcome, the result intent, the error
 * reports, the backup-host fallback and the network-lost toast. The local await idles the main
 * looper and sleeps 50 ms per round for up to 300 rounds, about 15 s, then asserts the condition,
 * so a condition never met fails the test. Order ids are based on nanoTime, so server records from
 * other tests do not match.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.report.PayReporter;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ServerControl;

/** The Dangbei pay pieces as the pay screen runs them (channel, polls, order query, reports). */
@RunWith(RobolectricTestRunner.class)
public class DangbeiPayTest {
    private ActivityController<DalsaRiaPayActivity> controller;

    private DalsaRiaPayActivity open(String order, String channel) {
        // PID is the order id with a "p" prefix, which lets the paid test find this order's report
        // in paysdk/logs by its pid.
        Intent intent = new Intent().putExtra("PID", "p" + order).putExtra("Pname", "VIP").putExtra("Pprice", "30")
                .putExtra("Pdesc", "").putExtra("Pchannel", channel).putExtra("order", order)
                .putExtra("extra", "").putExtra("isContract", "0");
        controller = Robolectric.buildActivity(DalsaRiaPayActivity.class, intent).setup();
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Idling runs everything queued on the main looper, which Robolectric otherwise leaves
            // pending between sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Joins the text of each child of the content view's first child, adding '|' after each one,
     * as in "A|B|". A child that is not a TextView throws ClassCastException.
     */
    private static String screenText(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < root.getChildCount(); i++) {
            text.append(((TextView) root.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @After
    public void close() {
        // pollEndsOnAFailedPaymentAndOnTimeout calls close midway and then opens a second screen,
        // so controller names that second screen by the time this runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void orderStaysUnpaidUntilTheHostPaysItThenReturnsPaid() throws Exception {
        String order = "o" + System.nanoTime();
        DalsaRiaPayActivity activity = open(order, "dalsaria");
        await(() -> "dalsaria".equals(activity.serverChannel));
        // Once the channel reply has set serverChannel, 1.5 s of polling against an unpaid order
        // must leave the screen open.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Marking the order paid ends the poll with RESULT_OK, a back extra of 1 and Out_trade_no
        // equal to the order, and a report with this order's pid must then reach the logs.
        ServerControl.call("paysdk/order?order=" + order + "&state=paid");
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("back", 0));
        assertEquals(order, shadowOf(activity).getResultIntent().getStringExtra("Out_trade_no"));
        await(() -> ServerControl.call("paysdk/logs").contains("\"pid\":\"p" + order + "\""));
    }

    @Test
    public void pollEndsOnAFailedPaymentAndOnTimeout() throws Exception {
        String failed = "o" + System.nanoTime();
        // The order is marked failed before the screen opens, so the poll answers failed and the
        // screen closes with RESULT_CANCELED.
        ServerControl.call("paysdk/order?order=" + failed + "&state=failed");
        DalsaRiaPayActivity activity = open(failed, "dalsaria");
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        close();

        DalsaRiaPayActivity late = open("o" + System.nanoTime(), "dalsaria");
        // Setting v0 to 118 on the second screen must make it close with back 0 and show the
        // timeout toast.
        late.v0 = 118;
        await(late::isFinishing);
        assertEquals(0, shadowOf(late).getResultIntent().getIntExtra("back", -1));
        await(() -> "支付超时，请重新支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderQueryAnswersUnpaid() throws Exception {
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), "dalsaria");
        // Runs OrderQueryThread synchronously on the test thread for a fresh unpaid order, and the
        // screen must close showing the unpaid failure text.
        new OrderQueryThread(activity).run();
        await(activity::isFinishing);
        assertTrue(screenText(activity).contains("支付失败：未支付"));
    }

    @Test
    public void orderQueryAnsweredWithoutJsonEndsAsFailed() throws Exception {
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), "dalsaria");
        // Asks the server to fail the order path twice, so the query gets no JSON and the screen's
        // last text line is the plain failure text.
        ServerControl.call("fail?path=/api/pay/order.php&count=2");
        new OrderQueryThread(activity).run();
        await(activity::isFinishing);
        assertTrue(screenText(activity).endsWith("支付失败|"));
    }

    @Test
    public void repeatedTimeoutAfterAnEmptyStatusAnswerShowsTheToast() throws Exception {
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), "dalsaria");
        // X, W, w0 and an empty S are set by hand, with the sleep in between, before
        // PayTimeoutTask runs, and the timeout toast must follow.
        activity.X = activity.W = true;
        Thread.sleep(1500);
        activity.w0 = true;
        activity.S = new ArrayList<>();
        new PayTimeoutTask(activity).run();
        assertEquals("支付超时，请重新支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorReportsGoOverHttps() throws Exception {
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), "dalsaria");
        String msg = "m" + System.nanoTime();
        // sendCommLog must reach the server with the given msg. The regex requires scheme https
        // inside the same JSON object, with no '}' between the two fields.
        PayReporter.sendCommLog(activity, "dalsaria", msg);
        assertTrue(ServerControl.call("paysdk/logs").matches("(?s).*\"msg\":\"" + msg + "\"[^}]*\"scheme\":\"https\".*"));
    }

    @Test
    public void failingPrimaryHostFallsBackToTheBackupAndLogsTheError() throws Exception {
        String channel = "fb" + System.nanoTime();
        // Fails the channel path once, so the screen must reach the same path on the backup host,
        // as paysdk/calls shows, and still set serverChannel. The failure must also be logged with
        // the channel under the key chanel.
        ServerControl.call("fail?path=/api/pay/channel.php&count=1");
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), channel);
        await(() -> channel.equals(activity.serverChannel));
        assertTrue(ServerControl.call("paysdk/calls").contains("pay.backup.example /api/pay/channel.php"));
        await(() -> ServerControl.call("paysdk/logs").contains("\"chanel\":\"" + channel + "\""));
    }

    @Test
    public void lostNetworkIsReported() throws Exception {
        DalsaRiaPayActivity activity = open("o" + System.nanoTime(), "dalsaria");
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION must make the screen
        // show the network-lost toast once the looper is idled.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络断开，请重新支付", ShadowToast.getTextOfLatestToast());
    }
}
