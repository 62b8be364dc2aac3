/*
 * Reacts only when a plan gains focus. It refreshes the main activity's tab, saves the position in
 * owner.focusedPlanIndex and blocks focus into the top title list. For a logged-in user whose
 * channel name matches none of the four store names, it builds a per-request QR image URL and
 * loads it into qrImage. It then shows the plan's price and starts polling with the same trade
 * number.
 */
package app.home.vip.ui;

import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.FocusChangedListener;
import app.constants.AppConstants;
import app.update.ConfigPrefs;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.bumptech.glide.Glide;

/**
 * When a VIP plan gets focus, it records the plan in focusedPlanIndex and may show a QR code for paying it.
 */
public class VipItemFocusListener implements FocusChangedListener {
    public final VipPayFragment owner;

    public VipItemFocusListener(VipPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemFocusChanged(View view, int position, boolean hasFocus) {
        if (hasFocus) {
            ((MainActivity) owner.getActivity()).updateSelectedTab();
            // RecyclerFocusListener reads this index to put focus back on the same plan when the
            // config list regains focus.
            owner.focusedPlanIndex = position;
            ((MainActivity) owner.getActivity()).topTitleRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            boolean isLogin = ConfigPrefs.getInstance().prefs.getBoolean("is_login", false);
            if (isLogin) {
                String channelName = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
                // This uses the same name-to-code mapping as VipItemClickListener; an unmatched
                // name keeps -1 and reaches the QR branch.
                int channelCode = -1;
                switch (channelName) {
                    case "lenovo":
                        channelCode = 3;
                        break;
                    case "tvhuan":
                        channelCode = 0;
                        break;
                    case "shafa":
                        channelCode = 1;
                        break;
                    case "dalsaria":
                        channelCode = 2;
                        break;
                    default:
                        break;
                }
                // Only channels without their own store payment show the QR code
                switch (channelCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        break;
                    default:
                        // nextInt(99999) + 10000 gives 10000 to 109998, so the suffix is five or
                        // six digits.
                        int orderSuffix = owner.random.nextInt(99999) + 10000;
                        // A new trade number is made on each focus gain, so moving between plans
                        // starts a fresh order. For example, time 1000 and suffix 12345 give
                        // "1000_12345".
                        String tradeNo = System.currentTimeMillis() + "_" + orderSuffix;
                        StringBuilder url = new StringBuilder();
                        url.append("http://pay.example/").append("pay/code/");
                        // The path segments are the device id, the stored user id (0 if absent),
                        // the plan's vip_config_id, and then "payvip_" plus the trade number with
                        // a .png ending.
                        url.append(AppConstants.deviceId).append("/");
                        int userId = ConfigPrefs.getInstance().prefs.getInt("user_id", 0);
                        url.append(userId).append("/");
                        url.append(owner.configAdapter.getData().get(position).vip_config_id).append("/");
                        url.append("payvip_").append(tradeNo).append(".png");
                        Glide.with(owner.getContext()).load(url.toString()).into(owner.qrImage);
                        owner.qrHintView.setText("微信扫码支付");
                        // Only this branch shows the price view; store channels leave it as it
                        // was.
                        owner.priceView.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        builder.append("￥").append(owner.configAdapter.getData().get(position).vip_price_str);
                        owner.priceView.setText(builder.toString());
                        // Polling gets the same trade number that is embedded in the QR image URL.
                        owner.startPolling(tradeNo, 3);
                        break;
                }
            }
        }
    }
}
