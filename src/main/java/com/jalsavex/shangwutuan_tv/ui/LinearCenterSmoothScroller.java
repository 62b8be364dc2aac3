/*
 * Smooth scroller that centers its target item: the returned offset moves the view's center onto
 * the center of the box, and snapPreference is ignored.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearCenterSmoothScroller extends LinearSmoothScroller {
    public LinearCenterSmoothScroller(MyLinerLayoutManager manager, Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        //复写计算移动值--使视图移动至居中位置
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
