package app.presenter;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;

import app.api.UserApi;
import app.constants.AppConstants;
import app.contract.PayPresenter;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import app.update.ConfigPrefs;
import common.util.StringUtils;
import video.api.VideoApi;

import f.a.f_2;

import h.b0;
import h.u;

public class PayPresenterImpl extends EventReporterImpl implements PayPresenter {
    @Override
    public void loadUser(String deviceId, f_2<UserEntity> callback) {
        // 请求体使用全局设备ID，而不是参数 deviceId
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        UserApi userApi = (UserApi) StringUtils.createService(NetworkManager.getInstance(), NetType.USER, "http://account.service.example/", UserApi.class);
        userApi.getUserInfo(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadPayHeart(String orderId, int payType, f_2<PayHeartEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("order_id", orderId);
        obj.addProperty("pay_type", payType);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        VideoApi videoApi = (VideoApi) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", VideoApi.class);
        videoApi.getPayInfo(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadHVipPay(int courseId, int payType, f_2<HVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.payTvHuanInit(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadDbVipPay(int courseId, int payType, f_2<DbVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        obj.addProperty("req_channel", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.payDbInit(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadSofaVipPay(int courseId, int payType, f_2<SofaVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.paySofaInit(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadVipPay(f_2<VipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.initVip(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadLsVipPay(int courseId, int payType, f_2<LSVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.payLenInit(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }
}
