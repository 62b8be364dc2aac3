/*
 * Observer for the channel 0 ("tvhuan") order request that VipPayItemClickListener starts through
 * loadHVipPay. It forwards the reply to showHVipPay or the error text to showMessage, and skips
 * both when the view is null.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HVipPayCallback implements Observer<HVipPayEntity> {

    public final VipPayPresenter presenter;

    public HVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces any Disposable left by an earlier pay callback.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(HVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showHVipPay(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
