package app.pay;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.report.PayReporter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends one timing report built from the stored values. run() makes no retry.
 */
public class PaymentSubmitTask implements Runnable {
    public final DalsaRiaPayActivity activity;
    public final String tradeNo;
    public final String orderNo;
    public final String payType;
    public final JSONArray params;
    public final String sign;

    public PaymentSubmitTask(DalsaRiaPayActivity dalsaRiaPayActivity, String tradeNo, String orderNo, String payType, JSONArray jSONArray, String str) {
        this.activity = dalsaRiaPayActivity;
        this.tradeNo = tradeNo;
        this.orderNo = orderNo;
        this.payType = payType;
        this.params = jSONArray;
        this.sign = str;
    }

    @Override
    public void run() {
        try {
            // params must hold entries at index 0 and 1. A missing entry throws JSONException,
            // which is printed, and the report is skipped.
            PayReporter.sendTimingLog(activity.v, this.tradeNo, this.orderNo, this.payType, "", this.params.getString(0), this.params.getString(1), this.sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
