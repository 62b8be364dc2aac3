/*
 * Passes the status_code of a PCodeEntity to the PayPresenter's view through onCodeReceived, so
 * the view can branch on the code. Errors go to showMessage instead.
 */
package app.video.pay;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PCodeStatusObserver implements Observer<PCodeEntity> {

    public final PayPresenter presenter;

    public PCodeStatusObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces the presenter's stored subscription, which the other pay observers also write.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(PCodeEntity pcodeEntity) {
        if (presenter.view != null) {
            // Unlike the other code observers, this one ignores message and sends only the numeric
            // status.
            presenter.view.onCodeReceived(pcodeEntity.status_code);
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
