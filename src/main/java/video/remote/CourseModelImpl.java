/*
 * Implements the course network contract by copying each call's arguments into a Gson JsonObject,
 * wrapping its text as an application/json body and POSTing it through a VideoApi service built
 * anew by ServiceCreator with the token network type and a fixed base URL. Each Observable is
 * subscribed on the io scheduler and observed on the Android main thread, so the caller's Observer
 * runs on the UI thread. The four payment loaders also read the stored channel name from
 * ConfigPrefs and send it as req_channel. Event reporting comes from the EventReporterImpl base
 * class.
 */
package video.remote;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import app.update.ConfigPrefs;
import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;
import video.api.VideoApi;
import video.contract.CourseModel;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Has no fields of its own; every method builds its request and service afresh, so calls do not
 * depend on one another's order.
 */
public class CourseModelImpl extends EventReporterImpl implements CourseModel {

    /**
     * Posts to detail/playInit with the same three fields that CoursePlayModelImpl.loadPlayCode
     * sends.
     */
    @Override
    public void initPlayback(String deviceId, int courseId, int videoId, Observer<PCodeEntity> observer) {

        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        // Ints go in as JSON numbers and keys keep insertion order; with deviceId "abc", course 12
        // and video 7 the body is {"device_id":"abc","course_id":12,"video_id":7}.
        request.addProperty("course_id", courseId);
        // A null deviceId is not rejected here; Gson's addProperty stores it as JSON null.
        request.addProperty("video_id", videoId);

        // The media type has no charset, so OkHttp encodes the string as UTF-8.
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
     * 获取付费信息
     */
    @Override
    public void loadPayInfo(String deviceId, int courseId, Observer<PayHeartEntity> payHeartEntityCallback) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        // Only device and course ids go to pay/info; no channel is sent, unlike the four
        // channel-tagged payment loaders below.
        request.addProperty("course_id", courseId);

        // In the chain below, the HTTP work runs on an io thread while onNext and onError reach
        // the Observer on the main thread; the position of subscribeOn in the chain does not
        // change that.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getPayInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(payHeartEntityCallback);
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
        // Builds the same body that CoursePlayModelImpl.loadPlayUrl posts to player/init.
        request.addProperty("course_id", courseId);
        // With course 12 and chapter 3 the body becomes
        // {"device_id":…,"course_id":12,"course_chapter_id":3}.
        request.addProperty("course_chapter_id", courseChapterId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getPlayerInit(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * Sends device id, course id and the stored channel to pay/tvhuaninit.
     */
    @Override
    public void loadHuanPayInfo(String deviceId, int courseId, Observer<HPayEntity> observer) {

        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        // Reads channel_name from the ConfigPrefs preferences with an empty-string default, so a
        // device with no stored channel still sends the req_channel key.
        String deviceChannel = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
        // Added after the ids, so it appears last in the serialised JSON.
        request.addProperty("req_channel", deviceChannel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getHuanPayInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }


    /**
     * Posts to stat/log without a stat_type field; reportStatWithType posts to the same endpoint
     * and adds one.
     */
    @Override
    public void reportWatchProgress(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime, Observer<PCodeEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("course_chapter_id", courseChapterId);
        // The id travels under the key video_id even though the parameter is named courseVideoId.
        request.addProperty("video_id", courseVideoId);
        // marginTime is sent unchanged; no unit conversion or range check happens before the
        // request.
        request.addProperty("margin_time", marginTime);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .reportStat(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }


    /**
     * Posts the channel-tagged body to pay/dbinit, just as the other payment loaders do.
     */
    @Override
    public void loadDbPayInfo(String deviceId, int courseId, Observer<DBPayEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        // The channel is looked up on every call, so a change to the stored channel_name takes
        // effect on the next request.
        String deviceChannel = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getDbPayInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * Posts the channel-tagged body to pay/leninit.
     */
    @Override
    public void loadLePayInfo(String deviceId, int courseId, Observer<LePayEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        // Same lookup and empty-string default as the other payment loaders.
        String deviceChannel = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getLePayInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * Shares stat/log with reportWatchProgress; only the added stat_type field tells the two
     * reports apart on the wire.
     */
    @Override
    public void reportStatWithType(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime, int statType, Observer<PCodeEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("course_chapter_id", courseChapterId);
        request.addProperty("video_id", courseVideoId);
        request.addProperty("margin_time", marginTime);
        // For example, course 12, chapter 3, video 7, margin 30 and type 1 yield the
        // reportWatchProgress JSON plus "stat_type":1.
        request.addProperty("stat_type", statType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .reportStat(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * 获取课程信息
     */
    @Override
    public void loadVideoDetail(String deviceId, String courseCode, Observer<VideoMsgEntity> observer) {

        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        // The course code is a string, so Gson quotes it in the body, and a null code becomes JSON
        // null.
        request.addProperty("course_code", courseCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getDetailInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * Posts to detail/collect and reports back only the PCodeEntity result; nothing is cached
     * locally.
     */
    @Override
    public void collectCourse(String deviceId, int courseId, Observer<PCodeEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .collectCourse(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }

    /**
     * Posts the channel-tagged body to pay/sfinit.
     */
    @Override
    public void loadSofaPayInfo(String deviceId, int courseId, Observer<SofaPayEntity> observer) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        // Same lookup and empty-string default as the other payment loaders, sent as req_channel.
        String deviceChannel = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // 接口联网
        ServiceCreator.create(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class)
                .getSofaPayInfo(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // 绑定回调
                .subscribe(observer);
    }
}
