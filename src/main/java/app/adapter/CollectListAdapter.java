/*
 * Binds each collect list entry into the shared item_user_list row: two text fields, a badge image
 * and a cover image loaded through Glide, and a focus listener for each row. Rows read
 * focusListener only when focus actually changes, so it may be set before or after rows are bound.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.shangwutuan.R;
import app.ui.adapter.FocusChangedListener;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import java.util.List;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CollectListAdapter extends BaseQuickAdapter<UserInitEntity.DataBean.CollectListBean, BaseViewHolder> {
    public FocusChangedListener focusListener;

    public CollectListAdapter(List<UserInitEntity.DataBean.CollectListBean> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInitEntity.DataBean.CollectListBean item) {
        helper.setText(R.id.item_more_list_video_length, item.study_count_str);
        helper.setText(R.id.item_more_list_title, item.course_title);

        // Glide is given the application context, so these loads follow the application's
        // lifecycle rather than the hosting screen's.
        Glide.with(AppCore.getInstance().application)
                .load(item.is_vip_logo)
                .into((ImageView) helper.getView(R.id.item_more_list_type_img));
        Glide.with(AppCore.getInstance().application)
                .load(item.video_pic)
                .into((ImageView) helper.getView(R.id.item_more_list_img));

        // A fresh listener is set on every bind, so a recycled row view drops the previous entry's
        // listener and reports the item it now shows.
        helper.itemView.setOnFocusChangeListener(new CollectListFocusListener(this, item));
    }

    public void setOnItemFocusChangedListener(FocusChangedListener focusListener) {
        this.focusListener = focusListener;
    }
}
