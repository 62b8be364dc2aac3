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

import io.reactivex.Observer;

public interface CourseModel extends EventReporter {

    void initPlayback(String deviceId, int course_id,int courseVideoId,Observer<PCodeEntity> pCodeEntity);

    void loadPayInfo(String deviceId, int courseId, Observer<PayHeartEntity> payHeartEntityCallback);

    void loadPlayUrl(String deviceId, int courseId, int courseChapterId,Observer<VideoUrlEntity> videoUrlEntity );

    void loadHuanPayInfo(String deviceId, int courseId, Observer<HPayEntity> gPayEntity);

    void reportWatchProgress(String deviceId, int courseId, int courseChapterId, int courseVideoId,
                             int marginTime, Observer<PCodeEntity> pCodeEntity);

    void loadDbPayInfo(String deviceId, int courseId, Observer<DBPayEntity> gPayEntity);

    void loadLePayInfo(String deviceId, int courseId, Observer<LePayEntity> gPayEntity);

    void reportStatWithType(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime,
                            int startStat, Observer<PCodeEntity> pCodeEntity);

    void loadVideoDetail(String deviceId, String courseCode, Observer<VideoMsgEntity> videoMsgEntity);

    void collectCourse(String deviceId, int courseId, Observer<PCodeEntity> pCodeEntity);

    void loadSofaPayInfo(String deviceId, int courseId, Observer<SofaPayEntity> sofaPayEntity);

}
