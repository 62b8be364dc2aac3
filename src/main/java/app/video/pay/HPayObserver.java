/*
 * Receives an HPayEntity from an RxJava stream and passes it to the PayPresenter's view through
 * onHuanPayLoaded, sending any error's message to showMessage instead.
 */
package app.video.pay;

import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HPayObserver implements Observer<HPayEntity> {
    public final PayPresenter presenter;

    public HPayObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces whatever subscription the presenter held, so the field keeps the latest one
        // started by any observer sharing this presenter.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(HPayEntity hPayEntity) {
        // With no view attached, the result is dropped.
        if (presenter.view != null) {
            presenter.view.onHuanPayLoaded(hPayEntity);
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
