package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;

/**
 * Observer for the channel 0 ("tvhuan") order request; the result goes to showHVipPay.
 */
public class HVipPayCallback implements f.a.f_2<HVipPayEntity> {

    public final VipPayPresenter presenter;

    public HVipPayCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        // Overwrites the presenter's shared disposable with this request.
        presenter.disposable = d;
    }

    /**
     * On error only a message is shown; the selection stays unchanged.
     */
    @Override
    public void g(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void h(HVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showHVipPay(entity);
        }
    }

    @Override
    public void b() {

    }
}
