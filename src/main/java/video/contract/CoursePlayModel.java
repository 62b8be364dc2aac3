package video.contract;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface CoursePlayModel extends EventReporter {

    void loadPlayCode(String deviceId, int courseId,  int videoId, f_2<PCodeEntity> pCodeEntityCallback);

    void loadPlayUrl(String deviceId, int courseId, int courseChapterId, f_2<VideoUrlEntity> videoUrlEntity);
}
