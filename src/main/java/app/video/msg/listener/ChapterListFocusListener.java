/*
 * When the chapter list gains focus, this lets its rows take focus, caches its layout manager as
 * chapterLayoutManager and focuses the row at chapterIndex. It then blocks the action list's rows
 * from taking focus.
 */
package app.video.msg.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class ChapterListFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;

    public ChapterListFocusListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            RecyclerView recyclerView = (RecyclerView) v;
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            activity.chapterLayoutManager = (MyLinerLayoutManager) recyclerView.getLayoutManager();
            // ChapterListScrollListener keeps chapterIndex on the last focused chapter row. If
            // that row is not laid out, focus stays on the RecyclerView.
            View view = activity.chapterLayoutManager.findViewByPosition(activity.chapterIndex);
            if (view != null)
                view.requestFocus();

            activity.actionRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
