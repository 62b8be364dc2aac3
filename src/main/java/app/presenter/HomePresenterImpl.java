package app.presenter;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.contract.HomePresenter;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import common.util.StringUtils;

import f.a.f_2;

import h.b0;
import h.u;

public class HomePresenterImpl extends EventReporterImpl implements HomePresenter {

    @Override
    public void loadHomeData(String deviceId, int userModel, int appChannelId, f_2<HomeDataEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", deviceId);
        obj.addProperty("user_model", userModel);
        obj.addProperty("app_channel_id", appChannelId);
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.initHome(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }
}
