/*
 * Pairs a TeachInfoModel with a TeachInfoView; TeachInfoObserver reads its view and stores
 * subscriptions on it.
 */
package app.video.pay;

import app.stat.mvp.BasePresenter;
import video.contract.TeachInfoModel;
import video.contract.TeachInfoView;

public class TeachInfoPresenter extends BasePresenter<TeachInfoModel, TeachInfoView> {
    public TeachInfoPresenter(TeachInfoModel model, TeachInfoView view) {
        super(model, view);
    }
}
