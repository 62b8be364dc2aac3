/*
 * Observer for the channel 1 ("shafa") order request that VipPayItemClickListener starts through
 * loadSofaVipPay. It passes the reply to showSofaVipPay or the error text to showMessage, and
 * skips both without a view.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SofaVipPayCallback implements Observer<SofaVipPayEntity> {

    public final VipPayPresenter presenter;

    public SofaVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces whatever Disposable another pay callback stored in the shared field.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(SofaVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showSofaVipPay(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
