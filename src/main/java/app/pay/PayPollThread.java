/*
 * Polls payment status once a second on a background thread until activity.X is set, the thread is
 * interrupted, or a final state arrives. Each tick needs a network, reloads activity.S through
 * DalsaRiaPayActivity.e with mode 0, and increments activity.v0, the same counter AltPayPollThread
 * increments. Any "back" value other than the string "null" ends polling with f(1003) before the
 * status is read. SUCCESS gives f(1001), USERPAYING or NOTPAY keep polling, and REFUND, CLOSED,
 * REVOKED or PAYERROR give f(1002).
 */
package app.pay;

import android.os.Message;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import common.util.AppUtils;

import java.util.ArrayList;

public class PayPollThread extends Thread {
    public final DalsaRiaPayActivity activity;

    public PayPollThread(DalsaRiaPayActivity payActivity) {
        super();
        this.activity = payActivity;
    }

    @Override
    public void run() {
        int num = 0;
        while (!activity.X && !Thread.interrupted()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            if (AppUtils.isNetworkConnected(activity)) {
                activity.b_3 = true;
                activity.S = new ArrayList<>();
                activity.S = DalsaRiaPayActivity.e(activity, activity.w_2, 0);
                num = activity.v0 + 1;
                activity.v0 = num;
                // Example: after 120 polls, about 120 seconds plus request time, p(0) runs and a
                // timeout check is posted. Polling stops there.
                if (num >= 120) {
                    activity.p(0);
                    activity.runOnUiThread(new PayTimeoutTask(activity));
                    return;
                }
                // A null or empty list, like any status not named below, just waits for the next
                // tick.
                if (activity.S == null || activity.S.size() == 0) {
                    Message msg = new Message();
                    msg.what = 1009;
                } else if (!activity.S.get(0).get("back").equals("null")) {
                    if (!activity.S.get(0).get("back").equals("null")) {
                        activity.f(1003);
                        return;
                    }
                } else if (activity.S.get(0).get("ZhiFuZhuangTai").equals("SUCCESS")) {
                    activity.f(1001);
                    return;
                } else if (activity.S.get(0).get("ZhiFuZhuangTai").equals("USERPAYING") || activity.S.get(0).get("ZhiFuZhuangTai").equals("NOTPAY")) {
                    Message msg2 = new Message();
                    msg2.what = 1009;
                } else if (activity.S.get(0).get("ZhiFuZhuangTai").equals("REFUND") || activity.S.get(0).get("ZhiFuZhuangTai").equals("REFUND") || activity.S.get(0).get("ZhiFuZhuangTai").equals("CLOSED") || activity.S.get(0).get("ZhiFuZhuangTai").equals("REVOKED") || activity.S.get(0).get("ZhiFuZhuangTai").equals("PAYERROR")) {
                    activity.f(1002);
                    return;
                }
            } else {
                // A lost network ends polling at once with f(1006), and nothing retries.
                activity.f(1006);
                return;
            }
        }
    }
}
