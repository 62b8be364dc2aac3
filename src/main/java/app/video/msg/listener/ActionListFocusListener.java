/*
 * When the action list RecyclerView gains focus, this lets its rows take focus and moves focus to
 * the row stored in activity.actionListIndex. It also blocks focus from entering the chapter list,
 * so D-pad focus stays in one of the two lists.
 */
package app.video.msg.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class ActionListFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public ActionListFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            RecyclerView recyclerView = (RecyclerView) v;
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // The layout manager is cached on the activity. The cast requires the RecyclerView to
            // use a MyLinerLayoutManager.
            activity.actionLayoutManager = (MyLinerLayoutManager) recyclerView.getLayoutManager();
            View view = activity.actionLayoutManager.findViewByPosition(activity.actionListIndex);
            // findViewByPosition returns null when that row is not laid out, and then focus stays
            // on the RecyclerView itself.
            if (view != null)
                view.requestFocus();

            activity.chapterListRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
