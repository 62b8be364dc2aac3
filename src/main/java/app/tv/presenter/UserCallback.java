/*
 * Observer for the user info request that VipPayLoginPollTask issues on each run, passing the user
 * to showUser when a view is attached.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserCallback implements Observer<UserEntity> {

    public final VipPayPresenter presenter;

    public UserCallback(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unlike the other callbacks it keeps no Disposable and shows nothing on failure.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(UserEntity entity) {
        if (presenter.view != null) {
            presenter.view.showUser(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
