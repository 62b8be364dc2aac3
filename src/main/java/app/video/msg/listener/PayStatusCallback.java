/*
 * Receives status codes from TVPayment for one order. Each handled code reads the order's callback
 * id. Code 2 also shows a toast that the order request failed. Code 11 starts the progress timer
 * and calls presenter.loadPayHeart for the course.
 */
package app.video.msg.listener;

import android.widget.Toast;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

public class PayStatusCallback implements TVPayment.Callback {
    public final VideoMsgActivity activity;
    public final PayInfo payInfo;

    public PayStatusCallback(VideoMsgActivity activity, PayInfo payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void onStatusChanged(int code, PayInfo info) {
        // Unlisted codes fall to default and do nothing.
        switch (code) {
            case 1:
                payInfo.getCallbackOrderID();
                break;

            case -1:
                payInfo.getCallbackOrderID();
                break;
            case 2:
                payInfo.getCallbackOrderID();
                Toast.makeText(activity, "订单信息请求出错", Toast.LENGTH_SHORT).show();
                break;

            case 12:
                payInfo.getCallbackOrderID();
                break;

            case 11:
                payInfo.getCallbackOrderID();
                // Code 11 is the only code that starts any follow-up work.
                VideoMsgActivity.startProgressTimer(activity);
                activity.presenter.loadPayHeart(activity.courseId);
                break;
            default:
                break;
        }
    }
}
