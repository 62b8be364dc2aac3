/*
 * Receives a DBPayEntity from an RxJava stream and passes it to the PayPresenter's view through
 * onDbPayLoaded, sending any error's message to showMessage instead.
 */
package app.video.pay;

import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DBPayObserver implements Observer<DBPayEntity> {
    public final PayPresenter presenter;

    public DBPayObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces whatever subscription the presenter held, so the field keeps the latest one
        // started by any observer sharing this presenter.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(DBPayEntity dbPayEntity) {
        // With no view attached, the result is dropped.
        if (presenter.view != null) {
            presenter.view.onDbPayLoaded(dbPayEntity);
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
