/*
 * Binds course entries to the shared card layout, showing the title, the study-count text and two
 * images loaded with Glide. The first item requests focus when it is bound, and every bound view
 * gets a TeachItemFocusListener.
 */
package app.video.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.ui.adapter.FocusChangedListener;

import java.util.List;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 教学信息列表适配器
 */
public class TeachInfoAdapter extends BaseQuickAdapter<TeachInfoEntity.DataBean.PlistBean, BaseViewHolder> {

    public FocusChangedListener focusListener;

    public TeachInfoAdapter(List<TeachInfoEntity.DataBean.PlistBean> list) {
        super(R.layout.item_video_more, list);
    }

    @Override
    public void convert(BaseViewHolder holder, TeachInfoEntity.DataBean.PlistBean item) {
        // course_title must not be null because trim() is called on it.
        holder.setText(R.id.item_more_list_title, item.course_title.trim());
        holder.setText(R.id.item_more_list_video_length, item.study_count_str);
        Glide.with(getContext()).load(item.is_vip_logo).into((ImageView) holder.getView(R.id.item_more_list_type_img));
        Glide.with(getContext()).load(item.video_pic).into((ImageView) holder.getView(R.id.item_more_list_img));
        // the first item takes the initial focus
        if (getItemPosition(item) == 0) {
            holder.itemView.setFocusable(true);
            holder.itemView.requestFocus();
        }
        // A new listener is made on each bind because recycled views are rebound to other items,
        // so it replaces the old one and keeps item and holder matched.
        holder.itemView.setOnFocusChangeListener(new TeachItemFocusListener(this, item, holder));
    }

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }

}
