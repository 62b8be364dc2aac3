/*
 * Focus handler for price items that remembers the focused plan. For a logged-in user whose
 * channel name matches none of the four known channels, it also shows a payment QR code for that
 * plan. The image URL carries the device id, user id, plan id and a fresh order id. The same order
 * id goes to startQrPolling, and the plan's price is shown beside the code.
 */
package app.tv.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

import java.security.SecureRandom;

import app.constants.AppConstants;
import app.ui.adapter.FocusChangedListener;
import app.update.ConfigPrefs;
import com.bumptech.glide.Glide;

/***
 * 支付页面有关价格列表的选择事件监听
 */
public class VipPayItemSelectListener implements FocusChangedListener {

    /**
     * One shared generator supplies the random part of every order id.
     */
    private static final SecureRandom ORDER_RANDOM = new SecureRandom();

    public final VipPayActivity activity;

    public VipPayItemSelectListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemFocusChanged(View view, int position, boolean hasFocus) {
        if (hasFocus) {
            // This is stored before any check, so VipPayListFocusListener can refocus this item
            // later even when no QR code is shown.
            activity.focusedPlanIndex = position;
            if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                int channel ;
                String channelName = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
                switch (channelName){
                    case "tvhuan":
                        channel = 0;
                        break;
                    case "shafa":
                        channel = 1;
                        break;
                    case "dalsaria":
                        channel = 2;
                        break;
                    case "lenovo":
                        channel = 3;
                        break;
                    default:
                        channel = -1;
                        break;
                }
                // These four channels order through VipPayItemClickListener's model calls, so no
                // QR code is loaded for them.
                if (channel == 0 || channel == 1 || channel == 2 || channel==3) {
                    return;
                }
                // nextInt(99999) returns 0 to 99998, so the suffix runs from 10000 to 109998; a
                // draw of 5 gives "<millis>_10005".
                String orderId =  System.currentTimeMillis()+"_"+(10000+ORDER_RANDOM.nextInt(99999));
                // Glide is bound to the application context rather than the activity; a user_id
                // that was never stored goes into the URL as 0.
                Glide.with(activity.getApplicationContext())
                        .load(("http://pay.example/" + "pay/code/")
                                + AppConstants.deviceId + "/"
                                + ConfigPrefs.getInstance().prefs.getInt("user_id", 0) + "/"
                                + activity.adapter.getData().get(position).vip_config_id + "/payvip_"
                                + orderId + ".png")
                        .into(activity.qrImage);
                activity.qrHintText.setText("微信扫码支付");
                activity.priceText.setVisibility(View.VISIBLE);
                activity.priceText.setText("￥" + activity.adapter.getData().get(position).vip_price_str);
                activity.startQrPolling(orderId, 3);
            }
        }
    }
}
