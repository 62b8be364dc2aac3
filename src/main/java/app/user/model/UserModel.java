/*
 * Sends the three user requests through Retrofit. Each method builds a JSON body holding only
 * device_id, taken from AppConstants.deviceId. It then creates a UserApi through ServiceCreator
 * with a NetType and base address and subscribes the caller's Observer. Work runs on the IO
 * scheduler and results arrive on the Android main thread, so observers may update views directly.
 * Init uses NetType.TOKEN, while user info and logout use NetType.USER with a different base
 * address than init.
 */
package app.user.model;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.network.factory.NetType;
import app.api.UserApi;
import app.constants.AppConstants;
import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import app.user.contract.IUserModel;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserModel extends EventReporterImpl implements IUserModel {
    @Override
    public void requestInit(String deviceId, Observer<UserInitEntity> observer) {
        // For a device id of tv01, the posted body is {"device_id":"tv01"}.
        JsonObject data = new JsonObject();
        data.addProperty("device_id", AppConstants.deviceId);

        // The media type names no charset, so OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                data.toString()
        );

        // The Observable is cold: nothing is sent until subscribe runs. The observer then gets
        // onSubscribe first, then either onNext followed by onComplete, or onError.
        ServiceCreator.create(
                NetworkManager.getInstance(),
                NetType.TOKEN,
                "https://app.host.example/",
                UserApi.class)
                .loadInit(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }


    @Override
    public void requestUserInfo(String deviceId, Observer<UserEntity> observer) {
        JsonObject data = new JsonObject();
        data.addProperty("device_id", AppConstants.deviceId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                data.toString()
        );

        ServiceCreator.create(
                NetworkManager.getInstance(),
                NetType.USER,
                "https://account.host.example/",
                UserApi.class)
                .getUserInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    @Override
    public void requestLogout(String deviceId, Observer<PCodeEntity> observer) {
        JsonObject data = new JsonObject();
        data.addProperty("device_id", AppConstants.deviceId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                data.toString()
        );

        ServiceCreator.create(
                NetworkManager.getInstance(),
                NetType.USER,
                "https://account.host.example/",
                UserApi.class)
                .logout(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }
}
