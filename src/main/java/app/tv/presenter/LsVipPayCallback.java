package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;

/**
 * Observer for the channel 3 ("lenovo") order request; the result goes to showLsVipPay.
 */
public class LsVipPayCallback implements f.a.f_2<LSVipPayEntity> {

    public final VipPayPresenter presenter;

    public LsVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        // Overwrites the presenter's shared disposable with this request.
        presenter.disposable = d;
    }

    /**
     * Only a message is shown on error, and nothing is shown after the view detaches.
     */
    @Override
    public void g(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void h(LSVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showLsVipPay(entity);
        }
    }

    @Override
    public void b() {

    }
}
