/*
 * Loads one teacher's details. It sends the device id and teacher id as a JSON body to
 * detail/tinfo through a VideoApi service created with the token network type, runs the call on
 * the io scheduler and delivers the TeachInfoEntity to the caller's Observer on the Android main
 * thread.
 */
package video.remote;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;
import video.api.VideoApi;
import video.contract.TeachInfoModel;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class TeachInfoModelImpl extends EventReporterImpl implements TeachInfoModel {

    @Override
    public void loadTeachInfo(String deviceId, int teacherId, Observer<TeachInfoEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        // The id is sent as a JSON number under teacher_id; teacher 5 gives "teacher_id":5, and no
        // range check is done before sending.
        request.addProperty("teacher_id", teacherId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getTeachInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }
}
