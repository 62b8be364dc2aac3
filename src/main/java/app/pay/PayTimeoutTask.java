/*
 * Runs on the UI thread after polling gives up. It shows a payment-timeout toast and sets w0,
 * except when w0 is already set and activity.S's first row reports SUCCESS.
 */
package app.pay;

import android.widget.Toast;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class PayTimeoutTask implements Runnable {
    public final DalsaRiaPayActivity activity;

    public PayTimeoutTask(DalsaRiaPayActivity dalsaRiaPayActivity) {
        this.activity = dalsaRiaPayActivity;
    }

    @Override
    public void run() {
        if (!activity.w0 || activity.S == null || activity.S.isEmpty() || !activity.S.get(0).get("ZhiFuZhuangTai").equals("SUCCESS")) {
            Toast.makeText(activity, "支付超时，请重新支付", Toast.LENGTH_SHORT).show();
            activity.w0 = true;
        }
    }
}
