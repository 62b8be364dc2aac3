/*
 * Contract for payment-related requests: a user lookup, a payment status query by order id and pay
 * type, and several VIP payment initialisations keyed by course id and pay type. Each call is
 * asynchronous and reports only through the supplied Observer, so the caller decides how to route
 * results to a view.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;

import app.stat.report.EventReporter;

import io.reactivex.Observer;

public interface PayModel extends EventReporter {
    void loadUser(String deviceId, Observer<UserEntity> callback);

    void loadPayHeart(String orderId, int payType, Observer<PayHeartEntity> callback);

    void loadHVipPay(int courseId, int payType, Observer<HVipPayEntity> callback);

    void loadDbVipPay(int courseId, int payType, Observer<DbVipPayEntity> callback);

    void loadSofaVipPay(int courseId, int payType, Observer<SofaVipPayEntity> callback);

    /**
     * Unlike the other VIP loads, this one takes no course or pay type; the implementation sends
     * only the device id.
     */
    void loadVipPay(Observer<VipPayEntity> callback);

    void loadLsVipPay(int courseId, int payType, Observer<LSVipPayEntity> callback);
}
