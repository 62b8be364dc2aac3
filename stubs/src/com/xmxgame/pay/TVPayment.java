// Stand-in for the Shafa TV payment SDK's entry point (com.xmxgame.pay.TVPayment), which no
// registry serves. No payment service stands behind it: every payment it is asked for answers
// "payment failed" (status 12) unless a test sets another status, and the app's own pay/info poll decides.
package com.xmxgame.pay;

import android.content.Context;

public class TVPayment {
    /** Payment status codes the app handles: -1 initialising, 1 scanned, 2 order error, 11 paid, 12 failed. */
    public interface Callback {
        void onStatusChanged(int status, PayInfo info);
    }

    /** The status the pay screen answers: 12 (failed) unless a test sets another. */
    public static int status = 12;

    static Context context;
    static String appId;
    static String appKey;

    public static void init(Context ctx, String id, String key) {
        context = ctx;
        appId = id;
        appKey = key;
    }

    public static void create(PayInfo info, Callback callback) {
        info.callbackOrderID = "tv" + System.currentTimeMillis();
        callback.onStatusChanged(status, info);
    }
}
