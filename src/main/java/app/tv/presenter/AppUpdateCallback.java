package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;

/**
 * Observer for the app update check; it hands the result to the main view.
 */
public class AppUpdateCallback implements f.a.f_2<AppUpDateEntity> {

    public final MainPresenter presenter;

    public AppUpdateCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        presenter.disposable = d;
    }

    @Override
    public void g(Throwable e) {
        // Skips the message when the view has already been detached.
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void h(AppUpDateEntity entity) {
        if (presenter.view != null) {
            presenter.view.showAppUpdate(entity);
        }
    }

    @Override
    public void b() {

    }
}
