/*
 * Forwards the reply or the error text to VipPayPresenter's view and ignores both when no view is
 * attached; VipPayItemClickListener creates it for loadDbVipPay.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the channel 2 ("dalsaria") order request; the result goes to showDbVipPay.
 */
public class DbVipPayCallback implements Observer<DbVipPayEntity> {

    public final VipPayPresenter presenter;

    public DbVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Overwrites presenter.disposable, the one field all the pay callbacks share, so only the
        // latest subscription is kept there.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(DbVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showDbVipPay(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
