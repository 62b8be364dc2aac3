/*
 * Observer for the channel 3 ("lenovo") order request that VipPayItemClickListener starts through
 * loadLsVipPay. It passes the reply to showLsVipPay or the error text to showMessage, and skips
 * both without a view.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LsVipPayCallback implements Observer<LSVipPayEntity> {

    public final VipPayPresenter presenter;

    public LsVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shares presenter.disposable with the other pay callbacks; the newest subscription wins.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(LSVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showLsVipPay(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
