/*
 * Receives a VideoUrlEntity from an RxJava stream and hands it to the PlayPresenter's view through
 * showPlayUrl. Errors go to showMessage, and the subscription is stored on the presenter.
 */
package app.video.pay;

import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoUrlObserver implements Observer<VideoUrlEntity> {

    public final PlayPresenter presenter;

    public VideoUrlObserver(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Replaces the presenter's stored subscription, the same field PCodeDialogObserver writes.
        presenter.disposable = disposable;
    }

    @Override
    public void onNext(VideoUrlEntity videoUrlEntity) {
        if (presenter.view != null) {
            // The whole entity is passed on; picking the URL out of it is left to the view.
            presenter.view.showPlayUrl(videoUrlEntity);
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
