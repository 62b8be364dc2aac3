/*
 * Recolors a payment option's original price, price and day texts when its row gains or loses
 * focus. It uses one pair of colors on focus and white on focus loss. Unlike the other focus
 * listeners here, it recolors even when the adapter has no focusListener; only the report of the
 * change and the option's data position depends on that listener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;

public class VipPayFocusListener implements View.OnFocusChangeListener {

    public final VipPayAdapter adapter;
    public final VipPayEntity.DataBean.ConfigInfoBean config;
    public final TextView originalPriceView;
    public final BaseViewHolder holder;

    public VipPayFocusListener(VipPayAdapter adapter, VipPayEntity.DataBean.ConfigInfoBean config, TextView originalPriceView, BaseViewHolder holder) {
        this.adapter = adapter;
        this.config = config;
        this.originalPriceView = originalPriceView;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (adapter.focusListener != null) {
            adapter.focusListener.onItemFocusChanged(v, adapter.getItemPosition(config), hasFocus);
        }
        if (hasFocus) {
            // On focus the original price takes its own color, while the price and the days share
            // a second color.
            originalPriceView.setTextColor(Color.parseColor("#AE3E03"));
            ((TextView) holder.getView(R.id.item_vip_pay_price_tv)).setTextColor(Color.parseColor("#893204"));
            ((TextView) holder.getView(R.id.item_vip_pay_time_tv)).setTextColor(Color.parseColor("#893204"));

        } else {

            // On focus loss all three texts return to the same white.
            originalPriceView.setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) holder.getView(R.id.item_vip_pay_price_tv)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) holder.getView(R.id.item_vip_pay_time_tv)).setTextColor(Color.parseColor("#FFFFFF"));

        }
    }
}
