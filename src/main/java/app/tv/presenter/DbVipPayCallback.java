package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;

/**
 * Observer for the channel 2 ("dalsaria") order request; the result goes to showDbVipPay.
 */
public class DbVipPayCallback implements f.a.f_2<DbVipPayEntity> {

    public final VipPayPresenter presenter;

    public DbVipPayCallback(VipPayPresenter presenter) {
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
    public void h(DbVipPayEntity entity) {
        if (presenter.view != null) {
            presenter.view.showDbVipPay(entity);
        }
    }

    @Override
    public void b() {

    }
}
