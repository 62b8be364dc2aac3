/*
 * Polls a payment status once a second on a background thread until activity.W is set, the thread
 * is interrupted, or a final result arrives. Each tick needs a network, reloads activity.S through
 * DalsaRiaPayActivity.e with mode 1, and increments the activity's v0 counter. The 120th tick
 * calls p(0) and posts PayTimeoutTask to the UI thread. Otherwise the first row's "back" and
 * "ZhiFuZhuangTai" values lead to f(1003) or f(1001), and a lost network leads to f(1006).
 */
package app.pay;

import android.os.Message;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import common.util.AppUtils;

import java.util.ArrayList;

public class AltPayPollThread extends Thread {
    public final DalsaRiaPayActivity activity;

    public AltPayPollThread(DalsaRiaPayActivity payActivity) {
        super();
        this.activity = payActivity;
    }

    @Override
    public void run() {
        int num = 0;
        while (!activity.W && !Thread.interrupted()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt during sleep ends polling at once, without calling f.
                return;
            }
            if (AppUtils.isNetworkConnected(activity)) {
                activity.a_4 = true;
                activity.S = new ArrayList<>();
                activity.S = DalsaRiaPayActivity.e(activity, activity.w_2, 1);
                num = activity.v0 + 1;
                activity.v0 = num;
                if (num >= 120) {
                    activity.p(0);
                    activity.runOnUiThread(new PayTimeoutTask(activity));
                    return;
                }
                // A null or empty result, or status "1", falls through to the next tick.
                if (activity.S == null || activity.S.size() == 0) {
                    Message msg = new Message();
                    msg.what = 1009;
                } else if (!activity.S.get(0).get("back").equals("null")) {
                    if (!activity.S.get(0).get("back").equals("null")) {
                        activity.f(1003);
                        return;
                    }
                } else if (activity.S.get(0).get("ZhiFuZhuangTai").equals("2")) {
                    activity.f(1001);
                    return;
                } else if (activity.S.get(0).get("ZhiFuZhuangTai").equals("1")) {
                    Message msg2 = new Message();
                    msg2.what = 1009;
                }
            } else {
                activity.f(1006);
                return;
            }
        }
    }
}
