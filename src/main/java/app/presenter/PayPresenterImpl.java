/*
 * Implements the payment loads. Each method builds a JSON body around the global device id, adds
 * course, pay type, order or channel fields as needed, creates the matching Retrofit interface and
 * subscribes the caller's Observer. User info goes through UserApi on the account host with
 * NetType.USER, the payment status query goes through VideoApi, and the VIP initialisations go
 * through ApiService on the main host. Work runs on the io scheduler and results arrive on the
 * Android main thread.
 */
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
import app.contract.PayModel;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import app.update.ConfigPrefs;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;
import video.api.VideoApi;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Holds no state; every call builds a fresh body and service, so calls can overlap without
 * interfering.
 */
public class PayPresenterImpl extends EventReporterImpl implements PayModel {
    @Override
    public void loadUser(String deviceId, Observer<UserEntity> callback) {
        // 请求体使用全局设备ID，而不是参数 deviceId
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        // Only loadUser targets the account host with NetType.USER; the other methods here use the
        // main host with NetType.TOKEN.
        UserApi userApi = ServiceCreator.create(NetworkManager.getInstance(), NetType.USER, "http://account.service.example/", UserApi.class);
        // The threading matches the other loads: the request runs on io and the Observer's
        // callbacks run on the main thread.
        userApi.getUserInfo(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadPayHeart(String orderId, int payType, Observer<PayHeartEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        // A null orderId makes Gson store JSON null, so the body is sent with "order_id":null.
        obj.addProperty("order_id", orderId);
        obj.addProperty("pay_type", payType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        // The status query goes through VideoApi.getPayInfo but still uses the main host with
        // token networking.
        VideoApi videoApi = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", VideoApi.class);
        videoApi.getPayInfo(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadHVipPay(int courseId, int payType, Observer<HVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        // course_id and pay_type are sent as JSON numbers; for example, courseId 12 and payType 2
        // add "course_id":12,"pay_type":2 after the device id.
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        // The body is the same shape as the Sofa and Len requests, so only the endpoint path, here
        // payTvHuanInit, tells the server which payment type is meant.
        apiService.payTvHuanInit(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadDbVipPay(int courseId, int payType, Observer<DbVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        // Only the Db initialisation adds req_channel, read from the channel_name preference; when
        // that preference is absent, an empty string is sent.
        obj.addProperty("req_channel", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.payDbInit(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadSofaVipPay(int courseId, int payType, Observer<SofaVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        // Same body as loadHVipPay and loadLsVipPay; the result type differs only through the
        // paySofaInit endpoint.
        apiService.paySofaInit(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadVipPay(Observer<VipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        // Only the device id is sent, so the VIP info returned depends solely on how the server
        // treats this device.
        obj.addProperty("device_id", AppConstants.deviceId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.initVip(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadLsVipPay(int courseId, int payType, Observer<LSVipPayEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("course_id", courseId);
        obj.addProperty("pay_type", payType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        // The response is parsed as LSVipPayEntity and handed unchanged to the caller's Observer,
        // so errors reach its onError on the main thread.
        apiService.payLenInit(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }
}
