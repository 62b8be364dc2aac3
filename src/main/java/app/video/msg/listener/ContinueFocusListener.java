package app.video.msg.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

/**
 * Focusing the rest panel's Continue marks it selected and Reset not, keeping one of the two selected.
 */
public class ContinueFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public ContinueFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing here, so Continue stays selected after focus moves away.
        if (hasFocus) {
            activity.restContinueText.setSelected(true);
            activity.restResetText.setSelected(false);
        }
    }
}
