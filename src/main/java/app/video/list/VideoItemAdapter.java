/*
 * Binds course entries to the shared card layout, showing the trimmed title, the total-time text
 * and two images loaded with Glide. Each bind attaches a VideoItemFocusListener that forwards
 * focus changes through focusListener.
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

public class VideoItemAdapter extends BaseQuickAdapter<VideoMsgEntity.DataBean.PlistBean, BaseViewHolder> {

    /**
     * Shared by every listener this adapter creates and read when focus changes, so it may be set
     * before or after the list is shown.
     */
    public FocusChangedListener focusListener;

    public VideoItemAdapter(List<VideoMsgEntity.DataBean.PlistBean> list) {
        super(R.layout.item_video_more, list);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoMsgEntity.DataBean.PlistBean item) {
        // course_title must be non-null because trim() is called on it.
        holder.setText(R.id.item_more_list_title, item.course_title.trim());
        holder.setText(R.id.item_more_list_video_length, item.total_time_str);
        Glide.with(getContext()).load(item.is_vip_logo).into((ImageView) holder.getView(R.id.item_more_list_type_img));
        Glide.with(getContext()).load(item.video_pic).into((ImageView) holder.getView(R.id.item_more_list_img));

        holder.itemView.setOnFocusChangeListener(new VideoItemFocusListener(this, item, holder));
    }

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

}
