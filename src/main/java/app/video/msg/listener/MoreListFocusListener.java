/*
 * When the more list gains focus, this lets its rows take focus and moves focus to the row in
 * downFocusIndex. The plan and chapter scroll listeners keep that field at the last focused row.
 */
package app.video.msg.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class MoreListFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public MoreListFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            RecyclerView recyclerView = (RecyclerView) v;
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // A downFocusIndex of -1 is treated as the first row.
            if (activity.downFocusIndex == -1) {
                activity.downFocusIndex = 0;
            }

            View view = recyclerView.getLayoutManager().findViewByPosition(activity.downFocusIndex);
            // When the row is not laid out, findViewByPosition returns null and focus stays on the
            // RecyclerView.
            if (view != null)
                view.requestFocus();
        }
    }
}
