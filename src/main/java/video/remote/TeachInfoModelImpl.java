package video.remote;

import com.google.gson.JsonObject;
import com.jalsavex.lib_core.network.factory.NetType;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.net.NetworkManager;
import app.stat.report.EventReporterImpl;
import common.util.StringUtils;
import video.api.VideoApi;
import video.contract.TeachInfoModel;

import f.a.f_2;

import h.b0;
import h.u;

public class TeachInfoModelImpl extends EventReporterImpl implements TeachInfoModel {

    @Override
    public void loadTeachInfo(String deviceId, int teacherId, f_2<TeachInfoEntity> infoEntity) {
        // 创建json对象
        JsonObject request = new JsonObject();
        // 加参数
        request.addProperty("device_id", deviceId);
        request.addProperty("teacher_id", teacherId);

        b0 body = b0.c(u.b("application/json"), request.toString());
        // 接口联网
        ((VideoApi) StringUtils.createApi(NetworkManager.getInstance(), NetType.TOKEN, "http://course-api.example/", VideoApi.class))
                .getTeachInfo(body)
                .i(f.a.i.a.a.a())
                .k(f.a.n.a.b_3)
                // 绑定回调
                .a(infoEntity);
    }
}
