/*
 * Binds each payment option to the item_vip_pay layout. It shows the price with a 25 px unit
 * suffix, the total price with a strike-through, the day text, and a label only when type_id is 1.
 * Each bind installs a VipPayFocusListener, which recolors these texts on focus and forwards the
 * event to the listener set through setItemFocusChangedListener.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipPayAdapter extends BaseQuickAdapter<VipPayEntity.DataBean.ConfigInfoBean, BaseViewHolder> {

    public VipPayAdapter(List<VipPayEntity.DataBean.ConfigInfoBean> data) {
        super(R.layout.item_vip_pay, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPayEntity.DataBean.ConfigInfoBean item) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(25);
        span.append(item.vip_price_str).append("元");
        // The span covers only the final character, the appended unit. For a price string of "30"
        // it covers index 2 to 3, so the digits keep the view's own text size.
        span.setSpan(unitSpan,span.length()-1,span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_vip_pay_price_tv,span);
        TextView originalPriceView = helper.getView(R.id.item_vip_pay_original_price_tv);
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, which drops
        // any other flag that was already on the paint.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originalPriceView.setText(item.vip_total_price_str+"元");
        helper.setText(R.id.item_vip_pay_time_tv,item.vip_days_str);
        // Any type_id other than 1 uses GONE, which removes the label from the layout instead of
        // leaving an empty gap.
        helper.getView(R.id.item_vip_pay_label_tv).setVisibility(item.type_id == 1 ? View.VISIBLE : View.GONE);

        helper.itemView.setOnFocusChangeListener(new VipPayFocusListener(this, item, originalPriceView, helper));

    }

    public FocusChangedListener focusListener;

    public void setItemFocusChangedListener(FocusChangedListener listener) {
        this.focusListener = listener;
    }
}
