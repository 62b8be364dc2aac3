/*
 * Contract for sending one event and freeing resources; BasePresenter calls release from detach.
 */
package app.stat.report;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;

import io.reactivex.Observer;

public interface EventReporter {
    void reportEvent(PostEventEntity.EventsBean logInfo, Observer<PCodeEntity> observer);

    void release();
}
