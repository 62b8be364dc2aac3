package app.user.presenter;

import app.constants.AppConstants;
import app.stat.mvp.BasePresenter;
import app.user.contract.UserPresenter;
import app.user.contract.UserView;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;

import f.a.f_2;

/**
 * Requests the user info and passes the result or the error text to the view.
 */
public class LoginPresenter extends BasePresenter<UserPresenter, UserView> {
    public LoginPresenter(UserPresenter model, UserView view) {
        super(model, view);
    }

    public void loadUserInfo() {
        model.requestUserInfo(AppConstants.deviceId, new f_2<UserEntity>() {
            @Override
            public void e(f.a.j.b d) {
                // Keeps the subscription in the presenter so it can be disposed later.
                disposable = d;
            }

            @Override
            public void h(UserEntity data) {
                // Skipped when the view is null, so a late reply after the screen is gone is
                // dropped.
                if (null != view) {
                    view.onUserInfo(data);
                }
            }

            @Override
            public void g(Throwable e) {
                if (null != view) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void b() {

            }
        });
    }
}
