/*
 * Animates a home row when its focus changes. It first reports the change and the entry's data
 * position to the adapter's focusListener, catching any exception from that call so that the
 * animation still runs. On focus gain it scales the row from 1 to 1.08 on both axes over 100 ms
 * with linear timing; on focus loss it scales from 1.08 back to 1. With no focusListener set,
 * neither the report nor the animation happens.
 */
package app.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

/**
 * 设置焦点放大动画
 */
public class ScaleFocusListener implements View.OnFocusChangeListener {


    public final HomeAdapter adapter;

    public final HomeDataEntity.DataBean bean;
    public final BaseViewHolder holder;

    public ScaleFocusListener(HomeAdapter adapter, HomeDataEntity.DataBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (adapter.focusListener != null) {
            try {
                adapter.focusListener.onItemFocusChanged(v, adapter.getItemPosition(bean), hasFocus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasFocus) {
                AnimatorSet animSet = new AnimatorSet();  //组合动画
                animSet.setDuration(100);  //设置动画时间
                animSet.setInterpolator(new LinearInterpolator());  //设置动画插入器
                // Both animators start from fixed values rather than the current scale, so a focus
                // change during an animation first jumps to 1 or 1.08 and then animates.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1f, 1.08f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1f, 1.08f);
                animSet.play(scaleX).with(scaleY);  //两个动画同时开始
                animSet.start();
            } else {
                AnimatorSet animSet = new AnimatorSet();  //组合动画
                animSet.setDuration(100);  //设置动画时间
                animSet.setInterpolator(new LinearInterpolator());  //设置动画插入器
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1.08f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1.08f, 1f);
                animSet.play(scaleX).with(scaleY);  //两个动画同时开始
                animSet.start();
            }
        }
    }
}
