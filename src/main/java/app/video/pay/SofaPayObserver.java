package app.video.pay;

import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a SofaPayEntity from an RxJava stream and passes it to the PayPresenter's view through
 * onSofaPayLoaded, sending any error's message to showMessage instead.
 */
public class SofaPayObserver implements Observer<SofaPayEntity> {
    public final PayPresenter presenter;

    public SofaPayObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces whatever subscription the presenter held, so the field keeps the latest one
        // started by any observer sharing this presenter.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(SofaPayEntity sofaPayEntity) {
        // With no view attached, the result is dropped.
        if (presenter.view != null) {
            presenter.view.onSofaPayLoaded(sofaPayEntity);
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
