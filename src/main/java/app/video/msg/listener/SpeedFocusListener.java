/*
 * Marks a speed option as focused by selecting its row and speedRel and saving the option's index
 * in speedFocusIndex. It also sets hasSpeedFocus, so MenuFocusListener returns focus to speedRel
 * when focus leaves the list.
 */
package app.video.msg.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class SpeedFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;
    public final int index;

    public SpeedFocusListener(VideoMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Each focus restarts the delayed task with the same value 10 that the menu handlers
            // pass.
            VideoMsgActivity.scheduleDelayedTask(activity, 10);
            v.setSelected(true);
            activity.hasSpeedFocus = true; //倍速定位
            activity.isSpeedFocus = false;
            activity.speedRel.setSelected(true);
            activity.speedFocusIndex = index;
        } else {
            v.setSelected(false);
        }
    }
}
