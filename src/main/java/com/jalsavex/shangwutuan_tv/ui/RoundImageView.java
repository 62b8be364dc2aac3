/*
 * Image view that clips its drawing to a rectangle with 8 dp rounded corners. onLayout stores the
 * view's size, and onDraw uses it to rebuild the path and clip the canvas before the image is
 * drawn. Below API 18 the view uses a software layer, because clipPath is not supported with
 * hardware acceleration there.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @功能: 圆角图片控件
 */
public class RoundImageView extends AppCompatImageView {

    //尺寸
    public float viewHeight, viewWidth;
    //裁剪路径
    public Path path = new Path();
    //圆角半径
    public float[] radii = {dpToPx(8 * 1.0f), dpToPx(8 * 1.0f), dpToPx(8 * 1.0f), dpToPx(8 * 1.0f),
            dpToPx(8 * 1.0f), dpToPx(8 * 1.0f), dpToPx(8 * 1.0f), dpToPx(8 * 1.0f)};

    /**
     * 代码直接创建
     * @param context：上下文
     */
    public RoundImageView(Context context) {
        // Chains to the three-argument constructor with null attributes and style 0.
        this(context, null);
    }

    /**
     * 布局父类需要的2参
     * @param context：上下文
     * @param attrs:属性
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //低版本系统使用软件层绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // A software layer is set only on these older systems; newer ones keep hardware
            // drawing.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * dp转换像素
     */
    public int dpToPx(float value) {
        //密度值
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8 dp at density 1.33125
        // gives 10.65 + 0.5, which becomes 11 px.
        return (int) ((value * density) + 0.5f);
    }

    //裁剪为圆角后绘制图片
    @Override
    public void onDraw(Canvas canvas) {
        //1.生成圆角矩形路径
        path.reset();
        // radii holds an x and y radius for each of the four corners, starting top-left and going
        // clockwise. A size of 0 before the first layout gives an empty path.
        path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), radii, Path.Direction.CW);

        //2.裁剪画布
        canvas.clipPath(path);

        //3.绘制图片
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is read after the superclass has laid the view out, so getWidth and getHeight
        // reflect the final bounds used by onDraw.
        super.onLayout(changed, left, top, right, bottom);

        //2.获取宽 参数
        viewWidth = getWidth();
        //3.获取高 参数
        viewHeight = getHeight();

    }
}
