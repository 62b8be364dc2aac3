/*
 * Binds each category entry to the item_top_title layout. Entries with type_id 1 get a colored
 * title, a left icon and the bg_vip_title_select_shape background; all others get white text, no
 * icon and bg_top_title_select_shape. Rows whose swt_app_channel_id is not 2 are made unfocusable
 * and raise focusReset, which CategoryFocusListener reads on the next focus gain. Every bind
 * installs a new CategoryFocusListener for the row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity.DataBean, BaseViewHolder> {

    public CategoryAdapter(List<CategoryEntity.DataBean> data) {
        super(R.layout.item_top_title, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, CategoryEntity.DataBean item) {
        TextView titleView = helper.getView(R.id.item_main_top_title_tv);

        if (item.type_id == 1) {
            titleView.setTextColor(Color.parseColor("#FEC881"));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.vip_not_select);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are sized
            // to the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
            helper.itemView.setBackgroundResource(R.drawable.bg_vip_title_select_shape);

        } else {
            titleView.setTextColor(Color.parseColor("#ffffff"));
            titleView.setCompoundDrawables(null, null, null, null);
            helper.itemView.setBackgroundResource(R.drawable.bg_top_title_select_shape);

        }

        titleView.setText(item.swt_app_channel_name);
        // A channel id of 5, for example, makes this row unfocusable and sets focusReset, while an
        // id of 2 leaves focusability as it is.
        if (item.swt_app_channel_id != 2) {
            helper.itemView.setFocusable(false);
            focusReset = true;
        }

        // A fresh listener on each bind replaces the one left on a recycled view, so focus events
        // always refer to the entry just bound.
        helper.itemView.setOnFocusChangeListener(new CategoryFocusListener(this, item, helper, titleView));

    }


    /**
     * Receives row focus events from CategoryFocusListener; while it is null that listener does
     * nothing at all.
     */
    public FocusChangedListener focusListener;

    /**
     * Set whenever an unfocusable row is bound; CategoryFocusListener clears it after restoring
     * focusability.
     */
    public boolean focusReset;

    public void setFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }
}
