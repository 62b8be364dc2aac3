package video.contract;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface CourseModel extends EventReporter {

    void initPlayback(String deviceId, int course_id,int courseVideoId,f_2<PCodeEntity> pCodeEntity);

    void loadPayInfo(String deviceId, int courseId, f_2<PayHeartEntity> payHeartEntityCallback);

    void loadPlayUrl(String deviceId, int courseId, int courseChapterId,f_2<VideoUrlEntity> videoUrlEntity );

    void loadHuanPayInfo(String deviceId, int courseId, f_2<HPayEntity> gPayEntity);

    void reportWatchProgress(String deviceId, int courseId, int courseChapterId, int courseVideoId,
                             int marginTime, f_2<PCodeEntity> pCodeEntity);

    void loadDbPayInfo(String deviceId, int courseId, f_2<DBPayEntity> gPayEntity);

    void loadLePayInfo(String deviceId, int courseId, f_2<LePayEntity> gPayEntity);

    void reportStatWithType(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime,
                            int startStat, f_2<PCodeEntity> pCodeEntity);

    void loadVideoDetail(String deviceId, String courseCode, f_2<VideoMsgEntity> videoMsgEntity);

    void collectCourse(String deviceId, int courseId, f_2<PCodeEntity> pCodeEntity);

    void loadSofaPayInfo(String deviceId, int courseId, f_2<SofaPayEntity> sofaPayEntity);

}
