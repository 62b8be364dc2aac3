/*
 * Runnable that calls the activity's p with b0, reading b0 when it runs rather than when it is
 * built.
 */
package app.pay;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class PayResultTask implements Runnable {
    public final DalsaRiaPayActivity activity;

    public PayResultTask(DalsaRiaPayActivity dalsaRiaPayActivity) {
        this.activity = dalsaRiaPayActivity;
    }

    @Override
    public void run() {
        activity.p(activity.b0);
    }
}
