/*
 * Each click on the attached view opens VipPayActivity through startTargetActivity, and nothing
 * else is recorded or sent.
 */
package app.video.msg.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class VipClickListener implements View.OnClickListener {
    public final VideoMsgActivity activity;

    public VipClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTargetActivity(VipPayActivity.class);
    }
}
