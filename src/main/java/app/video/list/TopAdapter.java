/*
 * Binds chapter entries to the top-row layout, showing a trimmed title and a picture loaded with
 * Glide. A TopItemFocusListener is attached on each bind and reports through the shared
 * focusListener.
 */
package app.video.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;

import app.ui.adapter.FocusChangedListener;

import java.util.List;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopAdapter extends BaseQuickAdapter<VideoMsgEntity.DataBean.ClistBean, BaseViewHolder> {

    public FocusChangedListener focusListener;

    public TopAdapter(List<VideoMsgEntity.DataBean.ClistBean> list) {
        super(R.layout.item_video_layout_top, list);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoMsgEntity.DataBean.ClistBean item) {
        // chapter_title must be non-null because trim() is called on it.
        holder.setText(R.id.item_video_layout_top_title, item.chapter_title.trim());
        Glide.with(getContext()).load(item.video_pic).into((ImageView) holder.getView(R.id.item_video_layout_top_img));

        // Replaces any listener left on a recycled view, so focus events map to the item now
        // shown.
        holder.itemView.setOnFocusChangeListener(new TopItemFocusListener(this, item, holder));
    }

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

}
