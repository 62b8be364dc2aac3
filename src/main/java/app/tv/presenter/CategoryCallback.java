package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;

/**
 * Observer for the category list; on failure the view is told before any message is shown.
 */
public class CategoryCallback implements f.a.f_2<CategoryEntity> {

    public final MainPresenter presenter;

    public CategoryCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(f.a.j.b d) {
        presenter.disposable = d;
    }

    @Override
    public void g(Throwable e) {
        if (presenter.view != null) {
            // Lets the view reset its category state so the failure does not leave an empty screen
            // waiting.
            presenter.view.onCategoryLoadFailed();
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    public void h(CategoryEntity entity) {
        if (presenter.view != null) {
            presenter.view.showCategories(entity);
        }
    }

    @Override
    public void b() {

    }
}
