/*
 * Runnable that sends one timing log through PayReporter.sendTimingLog. It passes activity.v, the
 * stored pid, user number, request and response times, an empty string, and the first two entries
 * of waitingTimes. Every field is final and set only in the constructor.
 */
package app.pay;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import pay.report.PayReporter;

import org.json.JSONArray;
import org.json.JSONException;

public class PaymentSubmitTask implements Runnable {
    public final DalsaRiaPayActivity activity;
    public final String pid;
    public final String userNo;
    public final String requestTime;
    /**
     * Only the entries at indexes 0 and 1 are read, and only when the task runs.
     */
    public final JSONArray waitingTimes;
    public final String responseTime;

    public PaymentSubmitTask(DalsaRiaPayActivity payActivity, String pid, String userNo, String requestTime, JSONArray waitingTimes, String responseTime) {
        this.activity = payActivity;
        this.pid = pid;
        this.userNo = userNo;
        this.requestTime = requestTime;
        this.waitingTimes = waitingTimes;
        this.responseTime = responseTime;
    }

    @Override
    public void run() {
        try {
            // waitingTimes must hold entries at index 0 and 1. A missing entry throws JSONException,
            // which is printed, and the report is skipped.
            PayReporter.sendTimingLog(activity.v, this.pid, this.userNo, this.requestTime, "", this.waitingTimes.getString(0), this.waitingTimes.getString(1), this.responseTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
