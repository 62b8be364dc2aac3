/*
 * Binds pay list entries to the shared item_user_list layout, filling the study count, title,
 * badge image and cover image, and gives each row a PayListFocusListener. Those listeners call
 * back through the public focusListener field, which setOnItemFocusChangedListener sets. While
 * that field is null, focus changes are ignored.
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

public class PayListAdapter extends BaseQuickAdapter<UserInitEntity.DataBean.PayListBean, BaseViewHolder> {
    public FocusChangedListener focusListener;

    public PayListAdapter(List<UserInitEntity.DataBean.PayListBean> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInitEntity.DataBean.PayListBean item) {
        helper.setText(R.id.item_more_list_video_length, item.study_count_str);
        helper.setText(R.id.item_more_list_title, item.course_title);

        // Glide with the application context keeps these image loads independent of any screen's
        // lifecycle.
        Glide.with(AppCore.getInstance().application)
                .load(item.is_vip_logo)
                .into((ImageView) helper.getView(R.id.item_more_list_type_img));
        Glide.with(AppCore.getInstance().application)
                .load(item.video_pic)
                .into((ImageView) helper.getView(R.id.item_more_list_img));

        // Set again on every bind because row views are recycled; the new listener carries the
        // item now displayed.
        helper.itemView.setOnFocusChangeListener(new PayListFocusListener(this, item));
    }

    public void setOnItemFocusChangedListener(FocusChangedListener focusListener) {
        this.focusListener = focusListener;
    }
}
