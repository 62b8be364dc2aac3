/*
 * Highlights the pay button while it has focus by toggling the view's selected state. When the
 * price text is visible, it also switches the pay label's colour between #862E00 on focus and
 * white on blur.
 */
package app.video.msg.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class PayTextFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public PayTextFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // When priceText is hidden, the label colour is left unchanged in both directions.
            if (activity.priceText.getVisibility() == View.VISIBLE) {
                TextView payText = activity.findViewById(R.id.act_video_msg_btn_pay_tv);
                payText.setTextColor(Color.parseColor("#862E00"));
            }

            v.setSelected(true);
        } else {
            if (activity.priceText.getVisibility() == View.VISIBLE) {
                TextView payText = activity.findViewById(R.id.act_video_msg_btn_pay_tv);
                payText.setTextColor(Color.parseColor("#ffffff"));
            }

            v.setSelected(false);
        }
    }
}
