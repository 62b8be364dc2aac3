/*
 * Observer for the app update check made through MainPresenter. It hands the result to
 * showAppUpdate or the error text to showMessage, and does neither when the presenter has no view.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppUpdateCallback implements Observer<AppUpDateEntity> {

    public final MainPresenter presenter;

    public AppUpdateCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // presenter.disposable is one field shared by this presenter's callbacks, so each new
        // subscription replaces the one stored before.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(AppUpDateEntity entity) {
        if (presenter.view != null) {
            presenter.view.showAppUpdate(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
