package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;

/**
 * Observer for the channel 1 ("shafa") order request; the result goes to showSofaVipPay.
 */
public class SofaVipPayCallback implements f.a.f_2<SofaVipPayEntity> {

    public final VipPayPresenter presenter;

    public SofaVipPayCallback(VipPayPresenter presenter) {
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
    public void h(SofaVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showSofaVipPay(entity);
        }
    }

    @Override
    public void b() {

    }
}
