package app.user.presenter;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;

import f.a.f_2;

/**
 * Shows the server message from a PCodeEntity reply, or the error text on failure.
 */
public class PCodeObserver implements f_2 {
    public final LoginPresenter presenter;

    public PCodeObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b disposable) {
        // Overwrites any earlier subscription stored in the presenter.
        presenter.disposable = disposable;
    }

    @Override
    public void h(Object t) {
        PCodeEntity data = (PCodeEntity) t;

        if (null != presenter.view) {
            presenter.view.showMessage(data.message);
        }
    }

    @Override
    public void g(Throwable e) {
        if (null != presenter.view) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void b() {

    }
}
