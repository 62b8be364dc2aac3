/*
 * Implements the playback-only contract with the same request pattern as the course model. Each
 * call puts its ids into a JSON object, posts it through a freshly created VideoApi service with
 * the token network type, runs the request on the io scheduler and delivers the result to the
 * caller's Observer on the Android main thread. Both endpoints, detail/playInit and player/init,
 * are the ones CourseModelImpl also uses.
 */
package video.remote;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;
import video.api.VideoApi;
import video.contract.CoursePlayModel;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Stateless, like CourseModelImpl; event reporting is inherited from EventReporterImpl.
 */
public class CoursePlayModelImpl extends EventReporterImpl implements CoursePlayModel {


    /**
     * Sends the same device, course and video fields that CourseModelImpl.initPlayback sends, so
     * both calls yield the same kind of PCodeEntity response.
     */
    @Override
    public void loadPlayCode(String deviceId, int courseId, int videoId, Observer<PCodeEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        // With course 12 and video 7 the body ends ,"course_id":12,"video_id":7}.
        request.addProperty("video_id", videoId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getPlayDetailInit(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * 获取视频播放地址
     */
    @Override
    public void loadPlayUrl(String deviceId, int courseId, int courseChapterId, Observer<VideoUrlEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        // The chapter id is the only field beyond device and course, which keeps this body
        // identical to CourseModelImpl.loadPlayUrl's.
        request.addProperty("course_chapter_id", courseChapterId);

        // Content type is application/json with no charset, so OkHttp writes the text as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getPlayerInit(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }
}
