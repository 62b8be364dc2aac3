/*
 * Joins an event-reporting model to a message view. sendEvent hands an event to the model together
 * with an observer that keeps the subscription, and detach releases the model and drops both
 * references.
 */
package app.stat.mvp;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;

import app.stat.report.EventReporter;
import app.stat.ui.MessageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends EventReporter, V extends MessageView> {
    public M model;
    public V view;
    /**
     * Holds only the subscription of the latest sendEvent call, because each call overwrites it.
     */
    public Disposable disposable;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void detach() {
        if (disposable != null && disposable.isDisposed())
            disposable.dispose();

        if (model != null) {
            model.release();
            model = null;
        }

        if (view != null)
            view = null;
    }

    /**
     * Must run before detach, since detach sets model to null. Results and errors are ignored, so
     * the view is told nothing.
     */
    public void sendEvent(PostEventEntity.EventsBean logInfo) {
        model.reportEvent(logInfo, new Observer<PCodeEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                BasePresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(PCodeEntity entity) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
