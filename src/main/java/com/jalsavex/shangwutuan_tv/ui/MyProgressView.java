/*
 * Circular progress ring. A grey full ring is drawn first, then an orange arc that starts at 12
 * o'clock and runs clockwise through sweepAngle degrees. onMeasure fixes the radius and computes
 * the arc rectangle, and onDraw uses that rectangle. setProgress maps a 0 to 1 value to 0 to 360
 * degrees and redraws through postInvalidate. Because sweepAngle starts at 360, the ring shows as
 * full until setProgress is first called.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * @功能: 环形进度控件[1]
 */
public class MyProgressView extends View {

    /**
     * Both paints draw stroked outlines of the same width; only their colors differ.
     */
    public Paint backgroundPaint, progressPaint;
    //宽高
    public int viewWidth, viewHeight;
    //圆的半径 (0表示由控件的宽高来决定)
    public int radius = 0;
    //圆环的宽度
    public int strokeWidth = 6;
    //从12点位置起顺时针扫过的角度（0~360）
    public float sweepAngle = 360f;

    /**
     * Stays null until onMeasure runs. The rectangle is inset by half the stroke width because a
     * stroke is centered on its path, and without the inset the ring would be clipped at the
     * view's edges.
     */
    public RectF arcBounds;

    public MyProgressView(Context context) {
        super(context);
        // Each constructor calls initPaints, and the paints copy strokeWidth at that moment;
        // changing the field later only moves the arc bounds, not the drawn line width.
        initPaints();
    }

    /**
     *  第一步:初始化画笔
     */
    @SuppressLint("SimpleDateFormat")
    public final void initPaints() {

        /**
         * 1.画背景
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //轮廓显示
        backgroundPaint.setStyle(Paint.Style.STROKE);
        //绘制颜色 b8c4d0
        backgroundPaint.setColor(Color.parseColor("#b8c4d0"));
        //宽度
        backgroundPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        backgroundPaint.setStrokeCap(Paint.Cap.BUTT);


        /**
         * 2.进度条
         */
        //创建ANTI_ALIAS_FLAG-抗锯齿
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //轮廓显示
        progressPaint.setStyle(Paint.Style.STROKE);
        //绘制颜色 ff5a42
        progressPaint.setColor(Color.parseColor("#ff5a42"));
        //宽度
        progressPaint.setStrokeWidth(strokeWidth);
        //线帽 - BUTT：线条在终点处平直结束
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

    }


    public MyProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MyProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     *  第二步:绘制画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Android measures arc angles clockwise from 3 o'clock, so 270 degrees is 12 o'clock; the
        // background always sweeps 360 degrees and the progress arc sweeps sweepAngle.
        super.onDraw(canvas);
        //画布 -- 带背景
        canvas.drawArc(arcBounds, 270f, 360f, false, backgroundPaint);
        //画布 --带进度
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressPaint);
    }

    /**
     *  第三步:测量并计算圆环区域
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //1.获取宽/高
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The radius is derived only while it is still 0, so the first measure fixes it and later
        // size changes keep the old radius.
        if (radius == 0) {
            // Example: 200x150 px gives a radius of 75. With stroke 6 the bounds become left
            // 100-75+3=28, top 3, right 172, bottom 147.
            radius = Math.min(viewWidth, viewHeight) / 2;
        }

        /*******************************
         * 2.绘制圆形
         *******************************/
        arcBounds = new RectF((viewWidth / 2 - radius) + strokeWidth / 2, (viewHeight / 2 - radius) + strokeWidth / 2, (viewWidth / 2 + radius) - strokeWidth / 2, (viewHeight / 2 + radius) - strokeWidth / 2);

    }

    /**
     * 第四步:设置进度值
     * @param value 进度 0~1
     */
    public void setProgress(float value) {
        //1.进度 0~360
        sweepAngle = value * 360f;
        //2.刷新（可在子线程调用）
        postInvalidate();
    }

}
