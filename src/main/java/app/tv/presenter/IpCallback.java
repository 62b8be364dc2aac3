package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

/**
 * Observer for the IP request made through MainPresenter.
 */
public class IpCallback implements f.a.f_2<IpEntity> {

    public final MainPresenter presenter;

    public IpCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        presenter.disposable = d;
    }

    @Override
    public void g(Throwable e) {
        // Unlike the other callbacks, this one does not check the view for null, so a response
        // after detach would throw.
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void h(IpEntity entity) {
        presenter.view.showIpInfo(entity);
    }

    @Override
    public void b() {

    }
}
