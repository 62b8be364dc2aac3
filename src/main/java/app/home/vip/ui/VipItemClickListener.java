/*
 * Starts a VIP purchase when a plan in the owner's config list is clicked. First it blocks focus
 * into the main activity's top title list. Then, for a logged-in user only, it maps the stored
 * channel name to a store code. It asks the owner's presenter model to load that store's payment
 * for the clicked plan's vip_config_id, passing 2 and a callback bound to the presenter, and
 * reports the purchase with the same id. A user who is not logged in gets a toast prompt instead.
 */
package app.home.vip.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.tv.presenter.DbVipPayCallback;
import app.tv.presenter.HVipPayCallback;
import app.tv.presenter.LsVipPayCallback;
import app.tv.presenter.SofaVipPayCallback;
import app.update.ConfigPrefs;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class VipItemClickListener implements OnItemClickListener {
    public final VipPayFragment owner;

    public VipItemClickListener(VipPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ((MainActivity) owner.getActivity()).topTitleRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        boolean isLogin = ConfigPrefs.getInstance().prefs.getBoolean("is_login", false);
        if (isLogin) {
            // The name maps to a code: lenovo 3, tvhuan 0, shafa 1, dalsaria 2. Any other name,
            // including the empty default, gives -1, and the second switch ignores -1, so the
            // click does nothing.
            String channelName = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
            int channelCode;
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
                    channelCode = -1;
                    break;
            }
            // Each case reads the plan at the clicked position from configAdapter. The cases
            // differ only in the model method and callback type they use.
            switch (channelCode) {
                case 0: {
                    int id = owner.configAdapter.getData().get(position).vip_config_id;
                    owner.presenter.model.loadHVipPay(id, 2, new HVipPayCallback(owner.presenter));
                    // The purchase event is reported once for each request that is issued, using
                    // the same plan id.
                    owner.reportPurchaseEvent(id);
                    break;
                }
                case 2: {
                    int id = owner.configAdapter.getData().get(position).vip_config_id;
                    owner.presenter.model.loadDbVipPay(id, 2, new DbVipPayCallback(owner.presenter));
                    owner.reportPurchaseEvent(id);
                    break;
                }
                case 3: {
                    int id = owner.configAdapter.getData().get(position).vip_config_id;
                    owner.presenter.model.loadLsVipPay(id, 2, new LsVipPayCallback(owner.presenter));
                    owner.reportPurchaseEvent(id);
                    break;
                }
                case 1: {
                    int id = owner.configAdapter.getData().get(position).vip_config_id;
                    owner.presenter.model.loadSofaVipPay(id, 2, new SofaVipPayCallback(owner.presenter));
                    owner.reportPurchaseEvent(id);
                    break;
                }
                default:
                    break;
            }
        } else {
            // The application context keeps the toast independent of the fragment's activity.
            Toast.makeText(owner.getContext().getApplicationContext(), "请先扫码登陆", Toast.LENGTH_SHORT).show();
        }
    }
}
