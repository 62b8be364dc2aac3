/*
 * Binds chapter entries to the shared card layout with a title, duration text and two Glide
 * images, and attaches a ChapterItemFocusListener on each bind. Its focusable flag decides whether
 * bound cards can take focus.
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

/**
 * 视频列表
 */
public class VideoChapterAdapter extends BaseQuickAdapter<VideoMsgEntity.DataBean.ClistBean, BaseViewHolder> {

    public FocusChangedListener focusListener;

    /**
     * Read only inside convert, so changing it affects cards bound afterwards; cards already on
     * screen keep their old setting until they are rebound.
     */
    public boolean focusable = true;

    public VideoChapterAdapter(List<VideoMsgEntity.DataBean.ClistBean> list) {
        super(R.layout.item_video_more, list);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoMsgEntity.DataBean.ClistBean item) {
        // chapter_title must be non-null since it is trimmed.
        holder.setText(R.id.item_more_list_title, item.chapter_title.trim());
        holder.setText(R.id.item_more_list_video_length, item.video_time_str);
        Glide.with(getContext()).load(item.is_vip_logo).into((ImageView) holder.getView(R.id.item_more_list_type_img));
        Glide.with(getContext()).load(item.video_pic).into((ImageView) holder.getView(R.id.item_more_list_img));

        holder.itemView.setFocusable(focusable);

        holder.itemView.setOnFocusChangeListener(new ChapterItemFocusListener(this, item, holder));
    }

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

}
