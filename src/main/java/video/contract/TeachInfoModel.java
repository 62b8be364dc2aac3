package video.contract;

import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface TeachInfoModel extends EventReporter {
    void loadTeachInfo(String deviceId, int teacherId, f_2<TeachInfoEntity> infoEntity);
}
