/*
 * Only gaining focus is handled, so Reset stays selected after losing focus until Continue takes
 * focus.
 */
package app.video.msg.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

/**
 * Focusing the rest panel's Reset marks it selected, the mirror of ContinueFocusListener.
 */
public class ResetFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public ResetFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both texts are set together, leaving exactly one of the pair selected.
        if (hasFocus) {
            activity.restResetText.setSelected(true);
            activity.restContinueText.setSelected(false);
        }
    }
}
