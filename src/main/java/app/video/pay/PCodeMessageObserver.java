/*
 * Shows the message text of a PCodeEntity on a PayPresenter's view. Errors are shown the same way,
 * using the throwable's message, and the subscription is stored on the presenter.
 */
package app.video.pay;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PCodeMessageObserver implements Observer<PCodeEntity> {

    public final PayPresenter presenter;

    public PCodeMessageObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces the presenter's stored subscription, which the other pay observers also write.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(PCodeEntity pcodeEntity) {
        // With no view attached, the message is dropped.
        if (presenter.view != null) {
            presenter.view.showMessage(pcodeEntity.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
