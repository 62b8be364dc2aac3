package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;

/**
 * Observer for the user info poll; it only reports successes.
 */
public class UserCallback implements f.a.f_2<UserEntity> {

    public final VipPayPresenter presenter;

    public UserCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The subscription is not stored, so this poll never replaces the presenter's disposable.
     */
    @Override
    public void e(f.a.j.b d) {

    }

    /**
     * Errors are dropped silently so a failed poll tick shows no message.
     */
    @Override
    public void g(Throwable e) {

    }

    @Override
    public void h(UserEntity entity) {
        if (presenter.view != null) {
            presenter.view.showUser(entity);
        }
    }

    @Override
    public void b() {

    }
}
