/*
 * Reacts to focus moving on a category row. It reports the change, with the entry's data position,
 * to the adapter's focusListener and marks the row selected or unselected. For type_id 1 entries
 * it also swaps the text color and left icon between a focused and an unfocused style. On focus
 * gain with the adapter's focusReset flag set, it makes the item_main_top_rel view of each
 * laid-out row focusable and then clears the flag. Nothing happens while the adapter has no
 * focusListener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;

public class CategoryFocusListener implements View.OnFocusChangeListener {

    public final CategoryAdapter adapter;
    public final CategoryEntity.DataBean bean;
    public final BaseViewHolder holder;
    public final TextView titleView;

    public CategoryFocusListener(CategoryAdapter adapter, CategoryEntity.DataBean bean, BaseViewHolder holder, TextView titleView) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.titleView = titleView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (adapter.focusListener != null) {
            // getItemPosition looks the bean up in the adapter's data, so the reported position
            // follows the data list, not the holder.
            adapter.focusListener.onItemFocusChanged(v, adapter.getItemPosition(bean), hasFocus);
            if (hasFocus) {
                holder.itemView.setSelected(true);
                // The loop runs over every data position, but only rows that currently have a view
                // holder can be changed.
                if (adapter.focusReset) {
                    // 恢复所有标题项的可获焦状态
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
                        View titleLayout = null;
                        if (recyclerView != null) {
                            // Returns null for positions that are not laid out. With 10 entries
                            // and 6 laid-out rows, only those 6 rows become focusable.
                            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                            if (viewHolder != null) {
                                titleLayout = viewHolder.getViewOrNull(R.id.item_main_top_rel);
                            }
                        }
                        if (titleLayout != null) {
                            ((RelativeLayout) titleLayout).setFocusable(true);
                        }
                    }
                    // Clearing the flag makes the reset run once after an unfocusable row is
                    // bound, not on every focus gain.
                    adapter.focusReset = false;
                }

                // Only type_id 1 rows restyle their text and icon; other rows change only their
                // selected state.
                if (bean.type_id == 1) {
                    titleView.setTextColor(Color.parseColor("#893204"));
                    Drawable drawable = adapter.getContext().getResources().getDrawable(R.mipmap.vip_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }

            } else {
                // Restores the same color and icon that CategoryAdapter.convert gives type_id 1
                // rows.
                if (bean.type_id == 1) {
                    titleView.setTextColor(Color.parseColor("#FEC881"));
                    Drawable drawable = adapter.getContext().getResources().getDrawable(R.mipmap.vip_not_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }

                holder.itemView.setSelected(false);
            }
        }
    }
}
