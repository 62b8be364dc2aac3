/*
 * Network contract for the course screen. Each method starts one request identified by a device id
 * plus course, chapter or video ids, and delivers the result to the supplied Observer instead of
 * returning it. It also extends EventReporter, so one object serves both data loading and event
 * reporting.
 */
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

    void initPlayback(String deviceId, int courseId,int videoId,Observer<PCodeEntity> observer);

    void loadPayInfo(String deviceId, int courseId, Observer<PayHeartEntity> payHeartEntityCallback);

    void loadPlayUrl(String deviceId, int courseId, int courseChapterId,Observer<VideoUrlEntity> observer );

    void loadHuanPayInfo(String deviceId, int courseId, Observer<HPayEntity> observer);

    /**
     * Carries the same position fields as reportStatWithType, which differs only by an extra stat
     * type argument.
     */
    void reportWatchProgress(String deviceId, int courseId, int courseChapterId, int courseVideoId,
                             int marginTime, Observer<PCodeEntity> observer);

    void loadDbPayInfo(String deviceId, int courseId, Observer<DBPayEntity> observer);

    void loadLePayInfo(String deviceId, int courseId, Observer<LePayEntity> observer);

    void reportStatWithType(String deviceId, int courseId, int courseChapterId, int courseVideoId, int marginTime,
                            int statType, Observer<PCodeEntity> observer);

    /**
     * The only method here keyed by a string course code rather than an int course id.
     */
    void loadVideoDetail(String deviceId, String courseCode, Observer<VideoMsgEntity> observer);

    void collectCourse(String deviceId, int courseId, Observer<PCodeEntity> observer);

    void loadSofaPayInfo(String deviceId, int courseId, Observer<SofaPayEntity> observer);

}
