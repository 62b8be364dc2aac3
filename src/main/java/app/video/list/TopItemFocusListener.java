/*
 * Reports focus changes for one top-row chapter to the adapter's listener along with the item's
 * current position. It then sets or clears the selected state on both the title and its background
 * container, so that they change appearance together.
 */
package app.video.list;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;

import app.ui.adapter.FocusChangedListener;

public class TopItemFocusListener implements View.OnFocusChangeListener {

    public final TopAdapter adapter;
    public final VideoMsgEntity.DataBean.ClistBean item;
    public final BaseViewHolder holder;

    public TopItemFocusListener(TopAdapter adapter, VideoMsgEntity.DataBean.ClistBean item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Looked up on each event; when no listener is set, neither view's selected state is
        // touched.
        FocusChangedListener listener = adapter.focusListener;
        if (listener != null) {
            listener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);

            if (hasFocus) {// 获取焦点
                holder.getView(R.id.item_video_layout_top_title).setSelected(true);
                // Both views are toggled in the same branch, so after any event they hold the same
                // selected state.
                holder.getView(R.id.item_video_top_bg_rel).setSelected(true);
            } else {// 失去焦点
                holder.getView(R.id.item_video_layout_top_title).setSelected(false);
                holder.getView(R.id.item_video_top_bg_rel).setSelected(false);
            }
        }
    }

}
