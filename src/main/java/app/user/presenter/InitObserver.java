/*
 * Delivers the init response to the LoginPresenter's view, or shows the error text there. It
 * stores its subscription in the presenter's shared disposable field, the same field PCodeObserver
 * and loadUserInfo write, so only the latest subscription is kept. Results are dropped when no
 * view is attached.
 */
package app.user.presenter;

import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InitObserver implements Observer<UserInitEntity> {
    public final LoginPresenter presenter;

    public InitObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(UserInitEntity data) {
        if (null != presenter.view) {
            presenter.view.onInit(data);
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
