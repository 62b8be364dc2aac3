/*
 * Shows the message field of a PCodeEntity response, or a failure's message, on the
 * LoginPresenter's view when one is attached. Like InitObserver, it writes its subscription into
 * the presenter's shared disposable field, replacing any earlier one.
 */
package app.user.presenter;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PCodeObserver implements Observer<PCodeEntity> {
    public final LoginPresenter presenter;

    public PCodeObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(PCodeEntity data) {
        if (null != presenter.view) {
            presenter.view.showMessage(data.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != presenter.view) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
