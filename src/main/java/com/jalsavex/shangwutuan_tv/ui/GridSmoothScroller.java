package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * @功能: 网格状运动滚动器
 */
public class GridSmoothScroller extends LinearSmoothScroller {
    /**
     * The manager argument is not stored; only the context reaches the superclass.
     */
    public GridSmoothScroller(MyGridLayoutManager manager, Context context) {
        super(context);
    }

    /**
     * 指定的目标的位置
     *
     * @param viewStart       视图的开始
     * @param viewEnd         视图的结束
     * @param boxStart        包的开始
     * @param boxEnd          包的结束
     * @param snapPreference  快速选择
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        //复写计算移动值--使视图移动至居中位置
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    /**
     * 网格布局网格布局的速度控制
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, worked from 50 ms per inch: at 320 dpi one pixel takes about
        // 0.156 ms. A larger value scrolls slower.
        return 50f / displayMetrics.densityDpi;
    }
}
