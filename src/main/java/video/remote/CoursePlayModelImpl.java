package video.remote;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import common.util.StringUtils;
import video.api.VideoApi;
import video.contract.CoursePlayModel;

import f.a.f_2;

import h.b0;
import h.u;

public class CoursePlayModelImpl extends EventReporterImpl implements CoursePlayModel {


    @Override
    public void loadPlayCode(String deviceId, int courseId, int videoId, f_2<PCodeEntity> pCodeEntityCallback) {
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
                .a(pCodeEntityCallback);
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
}
