/*
 * Narrower network contract for playback alone: it loads a play status code for a video and a play
 * URL for a chapter, both delivered through the supplied Observer.
 */
package video.contract;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.stat.report.EventReporter;

import io.reactivex.Observer;

public interface CoursePlayModel extends EventReporter {

    void loadPlayCode(String deviceId, int courseId,  int videoId, Observer<PCodeEntity> observer);

    void loadPlayUrl(String deviceId, int courseId, int courseChapterId, Observer<VideoUrlEntity> observer);
}
