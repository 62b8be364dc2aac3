package app.module.tv.video.mvp.view.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

/**
 * Focus listener for a detail view above the lists; index is its position in focusableViews,
 * remembered as upFocusIndex so that Up from the lists returns focus to it.
 */
public class ItemFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;
    public final int index;

    public ItemFocusListener(VideoMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a focus gain writes upFocusIndex. Losing focus keeps the last index, so Up can
        // still return to it.
        if (hasFocus) {
            activity.upFocusIndex = index;
            // The selected state mirrors focus.
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
    }
}
