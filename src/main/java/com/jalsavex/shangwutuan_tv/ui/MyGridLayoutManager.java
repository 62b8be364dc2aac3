/*
 * GridLayoutManager whose smoothScrollToPosition runs a GridSmoothScroller, so the target item
 * scrolls to the center of the list at 50f / densityDpi milliseconds per pixel; at 320 dpi, 1000
 * px take about 156 ms.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
     * 流畅滚动运动的网格布局管理器
     */
    public class MyGridLayoutManager extends GridLayoutManager {

        public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * A new scroller is built for each call; startSmoothScroll stops any smooth scroll still
         * running before this one starts.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            //1.创建GridSmoothScroller
            GridSmoothScroller gridSmoothScroller = new GridSmoothScroller(this, recyclerView.getContext());
            //2.设置目标确认位置
            gridSmoothScroller.setTargetPosition(position);
            //3.开启运动指定目标的位置
            startSmoothScroll(gridSmoothScroller);

        }
    }
