/*
 * Handles focus for one bound action row by passing the view, the item's position and the focus
 * state to the adapter's listener, then copying the focus state into the title view's selected
 * state.
 */
package app.video.list;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.ui.adapter.FocusChangedListener;

public class ActionItemFocusListener implements View.OnFocusChangeListener {

    public final ActionAdapter adapter;
    public final VideoUrlEntity.DataBean.ActionBean item;
    public final BaseViewHolder holder;

    public ActionItemFocusListener(ActionAdapter adapter, VideoUrlEntity.DataBean.ActionBean item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Taken from the adapter on each event, so the latest registered listener is used; when
        // none is set, the title's selected state is left untouched as well.
        FocusChangedListener listener = adapter.focusListener;
        if (listener != null) {
            listener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);

            if (hasFocus) {// 获取焦点
                holder.getView(R.id.item_video_layout_bottom_title).setSelected(true);
            } else {// 失去焦点
                holder.getView(R.id.item_video_layout_bottom_title).setSelected(false);
            }
        }
    }

}
