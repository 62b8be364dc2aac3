/*
 * LinearLayoutManager that keeps its base class's orientation and reverse settings but replaces
 * smooth scrolling with a LinearCenterSmoothScroller, which moves the target item's center to the
 * center of the list.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinerLayoutManager extends LinearLayoutManager {
    public MyLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reached through RecyclerView.smoothScrollToPosition; each call builds a fresh scroller aimed
     * at the given position.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearCenterSmoothScroller linearSmoothScroller = new LinearCenterSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


}
