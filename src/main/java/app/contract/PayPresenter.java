package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface PayPresenter extends EventReporter {
    void loadUser(String deviceId, f_2<UserEntity> callback);

    void loadPayHeart(String orderId, int payType, f_2<PayHeartEntity> callback);

    void loadHVipPay(int courseId, int payType, f_2<HVipPayEntity> callback);

    void loadDbVipPay(int courseId, int payType, f_2<DbVipPayEntity> callback);

    void loadSofaVipPay(int courseId, int payType, f_2<SofaVipPayEntity> callback);

    void loadVipPay(f_2<VipPayEntity> callback);

    void loadLsVipPay(int courseId, int payType, f_2<LSVipPayEntity> callback);
}
