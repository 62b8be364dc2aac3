/*
 * Presenter for the home screen that requests one channel's recommended content for this device
 * and passes it, or an error, to the HomeView.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.constants.AppConstants;
import app.contract.HomeModel;
import app.contract.HomeView;
import app.stat.mvp.BasePresenter;
import app.update.ConfigPrefs;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeDataPresenter extends BasePresenter<HomeModel, HomeView> {

    public HomeDataPresenter(HomeModel model, HomeView view) {
        super(model, view);
    }

    /***
     * 获取推荐页面向接口请求的数据
     * @param channelId 频道id
     */
    public void loadHomeData(int channelId) {
        // user_mode is read on every call and is sent as 0 when it was never stored.
        model.loadHomeData(AppConstants.deviceId, ConfigPrefs.getInstance().prefs.getInt("user_mode", 0), channelId, new Observer<HomeDataEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the base presenter's disposable field; a later request replaces it.
                disposable = d;
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                    // On failure the home loading indicator is hidden after the message; the
                    // success path does not call hideHomeLoading here.
                    view.hideHomeLoading();
                }
            }

            @Override
            public void onNext(HomeDataEntity entity) {
                if (view != null) {
                    view.showHomeData(entity);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    
}
