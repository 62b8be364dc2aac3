/*
 * Observer for the category request made through MainPresenter, passing categories to
 * showCategories; both paths skip the view when it is null.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CategoryCallback implements Observer<CategoryEntity> {

    public final MainPresenter presenter;

    public CategoryCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces any Disposable stored earlier in the presenter's shared field.
        presenter.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // Only the error path calls hideLoading in this callback.
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(CategoryEntity entity) {
        if (presenter.view != null) {
            presenter.view.showCategories(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
