/*
 * Handles focus for one course card from VideoItemAdapter. The event and the item's position go to
 * the adapter's focus listener first; then the card zooms in or out, and the title's selected
 * state follows the focus. The zoom is a linear 100 ms change between scale 1 and 1.08 on both
 * axes.
 */
package app.video.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;

import app.ui.adapter.FocusChangedListener;

public class VideoItemFocusListener implements View.OnFocusChangeListener {

    public final VideoItemAdapter adapter;
    public final VideoMsgEntity.DataBean.PlistBean item;
    public final BaseViewHolder holder;

    public VideoItemFocusListener(VideoItemAdapter adapter, VideoMsgEntity.DataBean.PlistBean item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Taken from the adapter each time, so the listener set most recently receives the event;
        // if none is set, the method does nothing else, with no animation and no selection.
        FocusChangedListener focusListener = adapter.focusListener;
        if (focusListener != null) {
            focusListener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);

            if (hasFocus) {//获取焦点
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(100);
                // With a linear interpolator the scale grows at a constant rate, so at 50 ms,
                // halfway through, the card is at 1.04.
                animatorSet.setInterpolator(new LinearInterpolator());
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.itemView, "scaleX",
                        1f, 1.08f);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.itemView, "scaleY",
                        1f, 1.08f);

                animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                animatorSet.start();
                // Cleared in the other branch when focus leaves, so the title stays selected only
                // while its card holds focus.
                holder.getView(R.id.item_more_list_title).setSelected(true);
            } else {//丢失焦点
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(100);
                animatorSet.setInterpolator(new LinearInterpolator());
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.itemView, "scaleX",
                        1.08f, 1f);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.itemView, "scaleY",
                        1.08f, 1f);

                animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                animatorSet.start();
                holder.getView(R.id.item_more_list_title).setSelected(false);
            }
        }
    }
}
