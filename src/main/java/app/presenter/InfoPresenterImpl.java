/*
 * Implements the info loads. Categories and update checks post small JSON bodies built from global
 * device state to the main service with token networking, while the IP lookup issues a GET to a
 * separate host under a different network type. Each call creates its service, subscribes on the
 * io scheduler and delivers results on the Android main thread. There is no shared state between
 * calls and no required order.
 */
package app.presenter;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

import app.constants.AppConstants;
import app.contract.InfoModel;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import app.update.ConfigPrefs;
import app.util.AppUtils;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Stateless; the device id and channel come from global singletons at call time, so they must be
 * set before these loads run.
 */
public class InfoPresenterImpl extends EventReporterImpl implements InfoModel {
    @Override
    public void loadCategories(Observer<CategoryEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        // cur_version is the installed build's version name, read through the application held by
        // AppCore.
        obj.addProperty("cur_version", AppUtils.getVersionName(AppCore.getInstance().application));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.getCategoryList(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadAppUpdate(Observer<AppUpDateEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", AppConstants.deviceId);
        // The JSON key is chanel_name while the preference key is channel_name; keep both
        // spellings as they are. If the preference is absent, an empty string is sent.
        obj.addProperty("chanel_name", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        apiService.updateApp(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }

    @Override
    public void loadIpInfo(Observer<IpEntity> callback) {
        // Uses NetType.IP rather than TOKEN, so this request goes through a different network
        // configuration from the main-service calls.
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.IP, "http://ip.taobao.com/", ApiService.class);
        // Sends only the ip and accessKey query parameters, with no JSON body, unlike the other
        // loads.
        apiService.getIpInfo("myip", "ACCESS_KEY_PLACEHOLDER").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }
}
