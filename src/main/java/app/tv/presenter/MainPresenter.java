/*
 * Presenter pairing InfoModel with InfoView; AppUpdateCallback, CategoryCallback and IpCallback
 * use its view and disposable.
 */
package app.tv.presenter;

import app.contract.InfoModel;
import app.contract.InfoView;
import app.stat.mvp.BasePresenter;

public class MainPresenter extends BasePresenter<InfoModel, InfoView> {

    public MainPresenter(InfoModel model, InfoView view) {
        super(model, view);
    }

}
