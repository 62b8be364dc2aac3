/*
 * Timer task that, on each tick, asks the fragment's presenter model to load the user for this
 * device, passing a UserCallback built on that presenter.
 */
package app.home.vip.ui;

import java.util.TimerTask;

import app.constants.AppConstants;
import app.tv.presenter.UserCallback;
import app.tv.presenter.VipPayPresenter;

public class LoginQrPollTask extends TimerTask {
    public final VipPayFragment fragment;

    public LoginQrPollTask(VipPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //轮询登录接口
        VipPayPresenter presenter = VipPayFragment.presenterOfPoll(fragment);
        presenter.model.loadUser(AppConstants.deviceId, new UserCallback(presenter));
    }
}
