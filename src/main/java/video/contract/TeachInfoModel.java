/*
 * Network contract that loads one teacher's details by id and hands them to an Observer.
 */
package video.contract;

import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.stat.report.EventReporter;

import io.reactivex.Observer;

public interface TeachInfoModel extends EventReporter {
    void loadTeachInfo(String deviceId, int teacherId, Observer<TeachInfoEntity> observer);
}
