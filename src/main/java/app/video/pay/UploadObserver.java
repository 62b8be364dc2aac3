/*
 * Reports the outcome of a request returning a PCodeEntity on the PayPresenter's view. Success and
 * failure each get their own fixed prefix before the text, and the subscription is stored on the
 * presenter.
 */
package app.video.pay;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UploadObserver implements Observer<PCodeEntity> {

    public final PayPresenter presenter;

    public UploadObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces the presenter's stored subscription, which the other pay observers also write.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(PCodeEntity pcodeEntity) {
        if (presenter.view != null) {
            // The success prefix is joined directly to the server's message, with no separator.
            presenter.view.showMessage("时长上传" + pcodeEntity.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            // The failure prefix is longer, so users can tell a failed result from the success
            // text.
            presenter.view.showMessage("时长上传失败" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
