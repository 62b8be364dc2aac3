package app.presenter;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

import app.constants.AppConstants;
import app.contract.InfoPresenter;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import app.update.ConfigPrefs;
import app.util.AppUtils;
import common.util.StringUtils;

import f.a.f_2;

import h.b0;
import h.u;

public class InfoPresenterImpl extends EventReporterImpl implements InfoPresenter {
    @Override
    public void loadCategories(f_2<CategoryEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("cur_version", AppUtils.getVersionName(AppCore.getInstance().application));
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.getCategoryList(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadAppUpdate(f_2<AppUpDateEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        obj.addProperty("chanel_name", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
        b0 body = b0.c(u.b("application/json"), obj.toString());
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.updateApp(body).i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }

    @Override
    public void loadIpInfo(f_2<IpEntity> callback) {
        ApiService apiService = (ApiService) StringUtils.createService(NetworkManager.getInstance(), NetType.IP, "http://ip.taobao.com/", ApiService.class);
        apiService.getIpInfo("myip", "ACCESS_KEY_PLACEHOLDER").i(f.a.i.a.a.a()).k(f.a.n.a.b_3).a(callback);
    }
}
