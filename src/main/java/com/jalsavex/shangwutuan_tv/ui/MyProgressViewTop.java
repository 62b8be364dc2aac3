/*
 * Horizontal progress bar. A translucent dark background fills the whole view, a white block fills
 * from the left edge to progress, and 4 px markers are drawn at break points (white) and break-out
 * points (translucent dark). The setters turn values into pixel x positions as value / max times
 * the screen width from Resources.getSystem(), not the view's width. setMax must therefore run
 * before setProgress, setBreakPoint or setBreakOutPoint. If max is still 0, the float division
 * yields Infinity or NaN, and the cast gives Integer.MAX_VALUE or 0. Each setter redraws through
 * postInvalidate.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/********************
 * 创建类[进度条【视频展示】]
 ********************/
public class MyProgressViewTop extends View {
    //画笔
    public Paint backgroundPaint, progressPaint,breakPointPaint,breakOutPaint;
    //宽高
    public int viewWidth, viewHeight;
    //线宽
    public int strokeWidth = 6;
    //进度值
    public int progress=0;
    //最大值
    public float max;
    //中断列表
    public List<Integer> breakPoints;
    /**
     * Holds x positions in pixels already converted from the values passed to setBreakOutPoint,
     * not the raw values.
     */
    public List<Integer> breakOutPoints;

    public MyProgressViewTop(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 第一步:初始化画笔
     */
    @SuppressLint("SimpleDateFormat")
    public final void initPaints() {

        /**
         * 1.画背景
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //实心显示
        backgroundPaint.setStyle(Paint.Style.FILL);
        //绘制颜色 66000000
        backgroundPaint.setColor(Color.parseColor("#66000000"));
        //宽度
        backgroundPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        backgroundPaint.setStrokeCap(Paint.Cap.BUTT);


        /**
         * 2.进度条
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //实心显示
        progressPaint.setStyle(Paint.Style.FILL);
        //绘制颜色 ffffff
        progressPaint.setColor(Color.parseColor("#ffffff"));
        //宽度
        progressPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

        /**
         * 3.断点-中断进度
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        breakPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //实心显示
        breakPointPaint.setStyle(Paint.Style.FILL);
        //绘制颜色 ffffff
        breakPointPaint.setColor(Color.parseColor("#ffffff"));
        //宽度
        breakPointPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        breakPointPaint.setStrokeCap(Paint.Cap.BUTT);

        /**
         * 4.滑出状态
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        breakOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //实心显示
        breakOutPaint.setStyle(Paint.Style.FILL);
        //绘制颜色
        breakOutPaint.setColor(Color.parseColor("#66000000"));
        //宽度
        breakOutPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        breakOutPaint.setStrokeCap(Paint.Cap.BUTT);

        /**************************
         * 初始化列表
         **************************/
        breakPoints=new ArrayList<>();
        // The lists are created here, so every constructor has to call initPaints before onDraw
        // loops over them.
        breakOutPoints=new ArrayList<>();

    }


    public MyProgressViewTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MyProgressViewTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 第二步:绘制画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The paint order matters: the background comes first, then progress, then break markers,
        // and break-out markers last, so a break-out marker at the same x is painted over a white
        // break marker.
        super.onDraw(canvas);
        /***********************
         * 1.画布 -- 带背景
         * 起始X坐标
         * 开始Y坐标
         * X终点坐标
         * 结束Y坐标
         * 画笔
         ***********************/
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);

        /***********************
         * 2.画布 --带进度
         *  起始X坐标
         * 开始Y坐标
         * X终点坐标
         * 结束Y坐标
         * 画笔
         ***********************/
        canvas.drawRect(0, 0,  progress, viewHeight,progressPaint);

        /***********************
         * 3.画布 --断点-中断进度
         *  起始X坐标
         * 开始Y坐标
         * X终点坐标
         * 结束Y坐标
         * 画笔
         ***********************/
        for (int i = 0; i < breakPoints.size(); i++) {
            // Each marker is 4 px wide and centered on its x; a point at 500 covers 498 to 502
            // across the full height.
            canvas.drawRect(breakPoints.get(i)-2, 0, breakPoints.get(i)+2, viewHeight,breakPointPaint);
        }

        /***********************
         * 4.画布 --中断推出状态
         *  起始X坐标
         * 开始Y坐标
         * X终点坐标
         * 结束Y坐标
         * 画笔
         ***********************/
        for (int i = 0; i < breakOutPoints.size(); i++) {
            // Break-out markers use the same 4 px geometry as break points.
            canvas.drawRect(breakOutPoints.get(i)-2, 0, breakOutPoints.get(i)+2, viewHeight,breakOutPaint);
        }

    }

    /**
     * 第三步:测量宽高
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw MeasureSpec sizes are kept whatever the measure mode, and onDraw uses them for
        // the background rectangle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //1.获取宽/高
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * 第四步:中断推出状态的逻辑
     */
    public void setBreakOutPoint(List<Integer> points) {
        //0.清除缓存
        breakOutPoints.clear();
        //遍历赋值
        for (int i = 0; i < points.size(); i++) {
            // Example: point 30 with max 120 on a 1920 px wide screen maps to 30 / 120 * 1920 =
            // 480 px.
            breakOutPoints.add((int) ((float) points.get(i)/max* Resources.getSystem().getDisplayMetrics().widthPixels));
        }
        //2.刷新（可在子线程调用）
        postInvalidate();
    }

    /**
     * 第五步:设置断点-中断进度
     */
    public void setBreakPoint(List<Integer> points) {
        //0.清除缓存
        breakPoints.clear();
        //遍历赋值
        for (int i = 0; i < points.size(); i++) {
            // The list is rebuilt from scratch on each call with the same mapping as setProgress;
            // a null argument throws NullPointerException.
            breakPoints.add((int) ((float) points.get(i)/max*Resources.getSystem().getDisplayMetrics().widthPixels));
        }
        //2.刷新（可在子线程调用）
        postInvalidate();
    }

    /**
     * 第六步:设置最大值
     */
    public void setMax(int value) {
        // Pixel positions stored earlier are not recomputed, so points and progress set before a
        // new max keep their old scale.
        max = value;
    }

    /**
     * 第七步:设置进度值
     */
    public void setProgress(int value) {
        //1.设置进度值
        progress = (int) ((float) value/max* Resources.getSystem().getDisplayMetrics().widthPixels);
        //2.刷新（可在子线程调用）
        postInvalidate();
    }

}
