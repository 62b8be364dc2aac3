/*
 * Runs when a chapter row gains focus. It restarts the activity's delayed task and smoothly
 * scrolls the chapter list toward that row with a LinearCenterSmoothScroller. It then stores the
 * row in chapterIndex and sets the flags that MenuFocusListener reads on the next menu focus.
 */
package app.video.msg.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.ui.adapter.FocusChangedListener;

public class ChapterListScrollListener implements FocusChangedListener {
    public final VideoMsgActivity activity;

    public ChapterListScrollListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChanged(View focusView, int position, boolean isFocus) {
        if (isFocus) {
            VideoMsgActivity.scheduleDelayedTask(activity, 10);
            // smoothly scroll the list to the focused item
            MyLinerLayoutManager manager = activity.chapterLayoutManager;
            RecyclerView.SmoothScroller scroller = new LinearCenterSmoothScroller(manager, activity.chapterListRecycler.getContext());
            // The target position has to be set before startSmoothScroll, which starts scrolling
            // toward it.
            scroller.setTargetPosition(position);
            manager.startSmoothScroll(scroller);
            activity.chapterIndex = position;
            // With hasActions true and isActionFocus false, MenuFocusListener sends the next menu
            // focus into the action list if it has items, and to listRel otherwise.
            activity.hasActions = true;
            activity.isActionFocus = false;
            activity.isSpeedFocus = false;
        }
    }
}
