/*
 * Presents user data to a UserView through the inherited model, view and disposable fields.
 * loadUserInfo asks the model for user info with this device's id. Its inline observer records the
 * subscription in disposable, replacing any earlier one, and then hands the result, or the error
 * text, to the view if one is still attached.
 */
package app.user.presenter;

import app.constants.AppConstants;
import app.stat.mvp.BasePresenter;
import app.user.contract.IUserModel;
import app.user.contract.UserView;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<IUserModel, UserView> {
    public LoginPresenter(IUserModel model, UserView view) {
        super(model, view);
    }

    public void loadUserInfo() {
        model.requestUserInfo(AppConstants.deviceId, new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UserEntity data) {
                if (null != view) {
                    view.onUserInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
