/*
 * Observer for the IP lookup made through MainPresenter, passing the result to showIpInfo or the
 * error text to showMessage.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IpCallback implements Observer<IpEntity> {

    public final MainPresenter presenter;

    public IpCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        // The view is used without a null check, so presenter.view must still be set when the
        // result or error arrives.
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onNext(IpEntity entity) {
        presenter.view.showIpInfo(entity);
    }

    @Override
    public void onComplete() {

    }
}
