/*
 * Display callbacks that mirror the PayModel loads, one per result entity, so a presenter can
 * route each response to its own show method.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;

import app.stat.ui.MessageView;

public interface PayView extends MessageView {
    void showUser(UserEntity data);

    void showPayHeart(PayHeartEntity data);

    /**
     * This is the only VIP show method whose load takes no course or pay type.
     */
    void showVipPay(VipPayEntity data);

    void showLsVipPay(LSVipPayEntity data);

    void showHVipPay(HVipPayEntity data);

    void showSofaVipPay(SofaVipPayEntity data);

    void showDbVipPay(DbVipPayEntity data);
}
