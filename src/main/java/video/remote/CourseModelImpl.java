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
import common.util.StringUtils;
import video.api.VideoApi;
import video.contract.CourseModel;

import f.a.f_2;

import h.b0;
import h.u;

public class CourseModelImpl extends EventReporterImpl implements CourseModel {

    @Override
    public void initPlayback(String deviceId, int courseId, int videoId, f_2<PCodeEntity> PCodeEntity) {

        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("video_id", videoId);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getPlayDetailInit(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(PCodeEntity);
    }

    /**
     * 获取付费信息
     */
    @Override
    public void loadPayInfo(String deviceId, int courseId, f_2<PayHeartEntity> payHeartEntityCallback) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getPayInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(payHeartEntityCallback);
    }

    /**
     * 获取视频播放地址
     */
    @Override
    public void loadPlayUrl(String deviceId, int courseId, int courseChapterId, f_2<VideoUrlEntity> videoUrlEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("course_chapter_id", courseChapterId);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getPlayerInit(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(videoUrlEntity);
    }

    @Override
    public void loadHuanPayInfo(String deviceId, int courseId, f_2<HPayEntity> gPayEntity) {

        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        String deviceChannel = ConfigPrefs.getInstance().preferences.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getHuanPayInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(gPayEntity);
    }


    @Override
    public void reportWatchProgress(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime, f_2<PCodeEntity> pCodeEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("course_chapter_id", courseChapterId);
        request.addProperty("video_id", courseVideoId);
        request.addProperty("margin_time", marginTime);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .reportStat(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(pCodeEntity);
    }


    @Override
    public void loadDbPayInfo(String deviceId, int courseId, f_2<DBPayEntity> gPayEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        String deviceChannel = ConfigPrefs.getInstance().preferences.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getDbPayInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(gPayEntity);
    }

    @Override
    public void loadLePayInfo(String deviceId, int courseId, f_2<LePayEntity> gPayEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        String deviceChannel = ConfigPrefs.getInstance().preferences.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getLePayInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(gPayEntity);
    }

    @Override
    public void reportStatWithType(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime, int startStat, f_2<PCodeEntity> pCodeEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);
        request.addProperty("course_chapter_id", courseChapterId);
        request.addProperty("video_id", courseVideoId);
        request.addProperty("margin_time", marginTime);
        request.addProperty("stat_type", startStat);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .reportStat(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(pCodeEntity);
    }

    /**
     * 获取课程信息
     */
    @Override
    public void loadVideoDetail(String deviceId, String courseCode, f_2<VideoMsgEntity> videoMsgEntity) {

        // 创建json对象
        JsonObject request = new JsonObject();

        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_code", courseCode);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getDetailInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(videoMsgEntity);
    }

    @Override
    public void collectCourse(String deviceId, int courseId, f_2<PCodeEntity> pCodeEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .collectCourse(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(pCodeEntity);
    }

    @Override
    public void loadSofaPayInfo(String deviceId, int courseId, f_2<SofaPayEntity> sofaPayEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("course_id", courseId);

        String deviceChannel = ConfigPrefs.getInstance().preferences.getString("channel_name", "");
        request.addProperty("req_channel", deviceChannel);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getSofaPayInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(sofaPayEntity);
    }
}
