/*
 * Click handler for the price list. For a logged-in user it sends a VIP order request for the
 * clicked plan, then posts a purchase event. The stored channel name picks one of four model
 * calls, each paired with its own callback that hands the reply to VipPayPresenter's view. A user
 * who is not logged in only gets a toast asking them to scan the login code.
 */
package app.tv.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

import app.tv.presenter.DbVipPayCallback;
import app.tv.presenter.HVipPayCallback;
import app.tv.presenter.LsVipPayCallback;
import app.tv.presenter.SofaVipPayCallback;
import app.tv.presenter.VipPayPresenter;
import app.update.ConfigPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/***
 * 价格列表的点击监听
 */
public class VipPayItemClickListener implements OnItemClickListener {

    public final VipPayActivity activity;

    public VipPayItemClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int channel;
        // is_login defaults to false, so a missing preference counts as logged out.
        if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
            switch (ConfigPrefs.getInstance().prefs.getString("channel_name", "")){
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
                // Any other or missing channel name maps to -1, which no case below handles, so
                // such a click sends no request and posts no event.
                default:
                    channel = -1;
                    break;
            }
            switch (channel) {
                case 0: {
                    // position indexes the adapter's data directly to get the clicked plan's
                    // vip_config_id.
                    int vipConfigId = activity.adapter.getData().get(position).vip_config_id;
                    VipPayPresenter presenter = activity.presenter;
                    presenter.model.loadHVipPay(vipConfigId, 2, new HVipPayCallback(presenter));
                    // postPurchaseEvent is called right after the request is started, without
                    // waiting for its callback.
                    activity.postPurchaseEvent(vipConfigId);
                    break;
                }
                case 1: {
                    int vipConfigId = activity.adapter.getData().get(position).vip_config_id;
                    VipPayPresenter presenter = activity.presenter;
                    // Example: channel_name "shafa" gives channel 1, so loadSofaVipPay runs and
                    // SofaVipPayCallback passes the reply to showSofaVipPay.
                    presenter.model.loadSofaVipPay(vipConfigId, 2, new SofaVipPayCallback(presenter));
                    activity.postPurchaseEvent(vipConfigId);
                    break;
                }
                case 2: {
                    int vipConfigId = activity.adapter.getData().get(position).vip_config_id;
                    VipPayPresenter presenter = activity.presenter;
                    presenter.model.loadDbVipPay(vipConfigId, 2, new DbVipPayCallback(presenter));
                    activity.postPurchaseEvent(vipConfigId);
                    break;
                }
                case 3: {
                    int vipConfigId = activity.adapter.getData().get(position).vip_config_id;
                    VipPayPresenter presenter = activity.presenter;
                    presenter.model.loadLsVipPay(vipConfigId, 2, new LsVipPayCallback(presenter));
                    activity.postPurchaseEvent(vipConfigId);
                    break;
                }
            }
        } else {
            activity.showToast("请先扫码登陆");
        }
    }
}
