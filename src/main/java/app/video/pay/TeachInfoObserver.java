/*
 * Receives a TeachInfoEntity from an RxJava stream and shows it on the TeachInfoPresenter's view
 * through showTeachInfo. Errors are shown as message text, and the subscription is stored on the
 * presenter.
 */
package app.video.pay;

import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TeachInfoObserver implements Observer<TeachInfoEntity> {
    public final TeachInfoPresenter presenter;

    public TeachInfoObserver(TeachInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored on the presenter so the subscription can be reached after this observer returns.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(TeachInfoEntity teachInfoEntity) {
        // With no view attached, the result is dropped.
        if (presenter.view != null) {
            presenter.view.showTeachInfo(teachInfoEntity);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
