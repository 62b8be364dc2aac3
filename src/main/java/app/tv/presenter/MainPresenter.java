package app.tv.presenter;

import app.contract.InfoPresenter;
import app.contract.InfoView;
import app.stat.mvp.BasePresenter;

/**
 * Presenter for the main screen. Its requests are driven by external callback classes that write
 * into its disposable and view.
 */
public class MainPresenter extends BasePresenter<InfoPresenter, InfoView> {

    public MainPresenter(InfoPresenter model, InfoView view) {
        super(model, view);
    }

}
