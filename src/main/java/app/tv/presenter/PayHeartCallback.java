/*
 * Observer for the PayHeartEntity request through VipPayPresenter. It forwards the result to
 * showPayHeart or the error text to showMessage, and does nothing with either when the view is
 * null.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayHeartCallback implements Observer<PayHeartEntity> {

    public final VipPayPresenter presenter;

    public PayHeartCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shares presenter.disposable with the other pay callbacks; each subscription overwrites
        // the last.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(PayHeartEntity entity) {
        if (presenter.view != null) {
            presenter.view.showPayHeart(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
