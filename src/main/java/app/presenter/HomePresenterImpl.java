/*
 * Builds the home-page JSON request from the three caller-supplied values, posts it to the main
 * service and delivers the parsed result to the caller's Observer on the Android main thread.
 */
package app.presenter;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.contract.HomeModel;
import app.net.NetworkManager;
import app.net.api.ApiService;
import app.stat.report.EventReporterImpl;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Holds no state of its own, so each call is independent; event reporting comes from
 * EventReporterImpl.
 */
public class HomePresenterImpl extends EventReporterImpl implements HomeModel {

    @Override
    public void loadHomeData(String deviceId, int userModel, int appChannelId, Observer<HomeDataEntity> callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("device_id", deviceId);
        obj.addProperty("user_model", userModel);
        obj.addProperty("app_channel_id", appChannelId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiService apiService = ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://main.service.example/", ApiService.class);
        // subscribeOn moves the network call to the io scheduler whatever its position in the
        // chain, while observeOn makes the Observer run on the main thread so it can touch views.
        apiService.initHome(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(callback);
    }
}
