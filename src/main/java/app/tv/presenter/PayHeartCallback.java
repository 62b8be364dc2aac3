package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;

/**
 * Observer for the payment heartbeat. It replaces the presenter's disposable with its own
 * subscription.
 */
public class PayHeartCallback implements f.a.f_2<PayHeartEntity> {

    public final VipPayPresenter presenter;

    public PayHeartCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        presenter.disposable = d;
    }

    @Override
    public void g(Throwable e) {
        // The null check covers responses that arrive after the pay screen has closed.
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void h(PayHeartEntity entity) {
        if (presenter.view != null) {
            presenter.view.showPayHeart(entity);
        }
    }

    @Override
    public void b() {

    }
}
