/*
 * Shows the message text of a PCodeEntity on a PlayPresenter's view. Errors are shown the same
 * way, using the throwable's message, and the subscription is stored on the presenter.
 */
package app.video.pay;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PCodeDialogObserver implements Observer<PCodeEntity> {

    public final PlayPresenter presenter;

    public PCodeDialogObserver(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces the presenter's stored subscription, the same field VideoUrlObserver writes.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(PCodeEntity pcodeEntity) {
        // Only the message field is used; status_code is ignored here.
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
