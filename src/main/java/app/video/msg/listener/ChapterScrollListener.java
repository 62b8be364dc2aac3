/*
 * When a row of the more list gains focus, this smoothly scrolls moreRecycler toward it through
 * moreLayoutManager. It stores the position in downFocusIndex, which MoreListFocusListener uses to
 * refocus that row when the list gains focus again.
 */
package app.video.msg.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.ui.adapter.FocusChangedListener;

public class ChapterScrollListener implements FocusChangedListener {
    public final VideoMsgActivity activity;

    public ChapterScrollListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChanged(View focusView, int position, boolean isFocus) {
        if (isFocus) {
            // smoothly scroll the list to the focused item
            MyLinerLayoutManager manager = activity.moreLayoutManager;
            RecyclerView.SmoothScroller scroller = new LinearCenterSmoothScroller(manager, activity.moreRecycler.getContext());
            // The target position has to be set before startSmoothScroll, which begins scrolling
            // toward it.
            scroller.setTargetPosition(position);
            manager.startSmoothScroll(scroller);
            // This updates on each focus event rather than when scrolling ends, so it always holds
            // the latest focused row.
            activity.downFocusIndex = position;
        }
    }
}
