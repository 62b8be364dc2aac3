/*
 * Focusable text view that restyles itself for hover, focus and selection. Focus changes and hover
 * events both go through setHovered, and onHoverChanged then picks the hover gradient, the
 * selected background or the normal background with the matching text colour. Default drawables
 * and colours are built once in init through lazy getters, and setters replace them. onDraw
 * centers a left compound drawable together with the text, and setSelected reports each call to an
 * optional listener.
 */
package com.lenovo.stv.payment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lenovo.stv.payment.R;

/**
 * 描述:悬停TextView
 *
 */
public class HoverTextView extends TextView {

    public static final String TAG = "HoverTextView";

    public boolean isStroke = false;       //内描边
    public Drawable normalBgDrawable = null; //正常的背景
    public Drawable hoverBgDrawable = null;
    public Drawable selectBgDrawable = null;
    public boolean isSelect; //是否点亮
    /**
     * Both colour fields hold colour resource ids, not ARGB values; -1 means unset, and init swaps
     * it for the white resource id, so after construction neither field is -1.
     */
    public int hoverTextColor = -1;  //点亮时文本颜色
    public int normalTextColor = -1; //正常的文本颜色
    public float radius = 8;       //圆角弧度半径
    public boolean isFocus = true;  //悬停时是否请求焦点

    public OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(boolean selected);
    }

    public HoverTextView(Context context) {
        super(context);
        init();
    }

    public HoverTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoverTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The getters still see unset fields here and fall back to the defaults, so a new view starts
     * with the normal, unselected look.
     */
    private void init(){
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setWillNotDraw(false);
        hoverTextColor = getHoverTextColor();
        normalTextColor = getNormalTextColor();
        normalBgDrawable = getNormalBgShape();
        hoverBgDrawable = getHoverBgShape();
        selectBgDrawable = getSelectBgDrawable();
        setBackgroundDrawable(normalBgDrawable);
        // The getters return a colour resource id (as the setters store), so it is resolved
        // before it reaches setTextColor.
        setTextColor(getContext().getResources().getColor(getNormalTextColor()));

    }

    //悬停背景
    public Drawable getHoverBgShape() {
        Drawable hoverBgDrawable = this.hoverBgDrawable;
        if (hoverBgDrawable == null) {
            GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                     new int[]{
                             this.getContext().getResources().getColor(R.color.color_gradient_start),
                             this.getContext().getResources().getColor(R.color.color_gradient_cener_top),
                             this.getContext().getResources().getColor(R.color.color_gradient_cener_bottom),
                             this.getContext().getResources().getColor(R.color.color_gradient_end)

                     });
            // setCornerRadii takes an x and a y radius for each of the four corners, hence eight
            // equal values.
            normal.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            hoverBgDrawable = normal;
        }

        return hoverBgDrawable;
    }

    //悬停文本颜色
    public int getHoverTextColor() {
        return hoverTextColor == -1 ? R.color.color_white : hoverTextColor;
    }

    //是否描边
    @Deprecated
    public boolean getIsStroke() {
        return isStroke;
    }


    //正常背景
    public Drawable getNormalBgShape() {
        if (normalBgDrawable == null) {
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(getContext().getResources().getColor(R.color.color_white_twenty));
            normal.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            normalBgDrawable = normal;
        }

        return normalBgDrawable;
    }

    //正常的文本颜色
    public int getNormalTextColor() {
        return normalTextColor == -1 ? R.color.color_white : normalTextColor;
    }

    public Drawable getSelectBgDrawable() {
        if (selectBgDrawable == null) {
            GradientDrawable normal = new GradientDrawable();
            // The selected look is the normal translucent fill plus a 2-pixel blue stroke.
            normal.setStroke(2, getContext().getResources().getColor(R.color.color_blue));
            normal.setColor(getContext().getResources().getColor(R.color.color_white_twenty));
            normal.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            selectBgDrawable = normal;
        }
        return selectBgDrawable;
    }


    public void isFocus(boolean focus) {
        this.isFocus = focus;
    }

    /**
     * 是否内描边
     */
    @Deprecated
    public void isStroke(boolean isStroke) {
        this.isStroke = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //左侧图标与文本整体居中
        Drawable[] drawables = getCompoundDrawables();
        // Centering trick: right padding shrinks the text area to the content width, then the
        // canvas shifts by half the spare space; e.g. width 200, text 80, icon 24, padding 8 gives
        // content 112, right padding 88 and a shift of 44.
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - drawableWidth), 0);
                canvas.translate((getWidth() - drawableWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Mapping focus onto hover lets remote or key focus restyle the view the same way a pointer
     * does.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setHovered(focused);
    }

    /**
     * Reads the drawable fields directly, not through the getters. With isFocus on, hovering also
     * pulls focus, which reaches onFocusChanged and sets hover again.
     */
    @Override
    public void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        if (hovered) {
            //悬停
            setBackgroundDrawable(hoverBgDrawable);
            setTextColor(getContext().getResources().getColor(getHoverTextColor()));

        } else {
            //非悬停
            if (isSelect) {
                setBackgroundDrawable(selectBgDrawable);
            } else {
                setBackgroundDrawable(normalBgDrawable);
            }
            setTextColor(getContext().getResources().getColor(getNormalTextColor()));
        }
        if (isFocus && hovered) {
            requestFocusFromTouch();
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                setHovered(true);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                setHovered(false);
                break;
        }
        // Returning false leaves the hover event unconsumed for other handlers.
        return false;
    }

    /**
     * 悬停背景
     */
    public void setHoverlBgDrawable(Drawable bgId) {
        //悬停背景
        this.hoverBgDrawable = bgId;
        // Shown at once whatever the hover state; the next hover change picks the background again
        // from that state.
        setBackgroundDrawable(bgId);
    }

    /**
     * 悬停文本颜色
     */
    public void setHoverlTextColor(int color) {
        // Also replaces the current text colour right away, even when the view is not hovered,
        // until the next hover change.
        this.hoverTextColor = color;
        // Here the value is treated as a colour resource id and resolved, as in init.
        setTextColor(getContext().getResources().getColor(hoverTextColor));
        invalidate();
    }


    public void setNormalBgDrawable(Drawable bgId) {
        //正常背景
        this.normalBgDrawable = bgId;
        setBackgroundDrawable(bgId);
    }

    /**
     * 文本颜色
     */
    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
        // As with the hover setter, the value goes to getColor, so it has to be a colour resource
        // id.
        setTextColor(getContext().getResources().getColor(normalTextColor));
        invalidate();
    }


    /**
     * 圆角
     */
    public void setRadius(int radius) {
        // Only stored; the drawables built in init keep corners of the default radius 8.
        this.radius = radius;
    }

    public void setSelectBgDrawable(Drawable selectBgDrawable) {
        // Not applied here; it appears on the next setSelected(true) or on a hover exit while
        // selected.
        this.selectBgDrawable = selectBgDrawable;
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps isSelect in step with the view's selected state and notifies the listener on every
        // call, including repeats of the same value.
        super.setSelected(selected);
        this.isSelect = selected;
        if (isSelect) {
            setBackgroundDrawable(getSelectBgDrawable());
        } else {
            setBackgroundDrawable(getNormalBgShape());
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(selected);
        }
    }

    public void setOnItemSelectedClickListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }
}
