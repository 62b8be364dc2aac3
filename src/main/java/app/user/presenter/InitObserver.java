package app.user.presenter;

import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import f.a.f_2;

/**
 * Passes init data to the view and errors to the view as messages, only while a view is attached.
 */
public class InitObserver implements f_2 {
    public final LoginPresenter presenter;

    public InitObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b disposable) {
        // Overwrites any earlier subscription stored in the presenter.
        presenter.disposable = disposable;
    }

    @Override
    public void h(Object t) {
        UserInitEntity data = (UserInitEntity) t;

        if (null != presenter.view) {
            presenter.view.onInit(data);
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
