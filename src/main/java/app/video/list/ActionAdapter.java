/*
 * Binds action entries to the bottom-row layout, showing each trimmed name and attaching a
 * per-item focus listener that reports through the shared focusListener.
 */
package app.video.list;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.ui.adapter.FocusChangedListener;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ActionAdapter extends BaseQuickAdapter<VideoUrlEntity.DataBean.ActionBean, BaseViewHolder> {

    /**
     * Each ActionItemFocusListener reads this field when an event happens, so setting it after
     * binding still affects rows already shown.
     */
    public FocusChangedListener focusListener;

    public ActionAdapter(List<VideoUrlEntity.DataBean.ActionBean> list) {
        super(R.layout.item_video_layout_bottom, list);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoUrlEntity.DataBean.ActionBean item) {
        // action_name must not be null because trim() is called on it.
        holder.setText(R.id.item_video_layout_bottom_title, item.action_name.trim());

        holder.itemView.setOnFocusChangeListener(new ActionItemFocusListener(this, item, holder));
    }

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

}
