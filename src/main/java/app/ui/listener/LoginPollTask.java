/*
 * A timer task that, on each run, asks the login presenter's model for the user info tied to the
 * device id. The result goes to a fresh LoginObserver bound to that presenter.
 */
package app.ui.listener;

import app.constants.AppConstants;
import app.user.presenter.LoginContext;
import app.user.presenter.LoginObserver;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;

import java.util.TimerTask;

/**
 * @description 登录轮询任务
 */
public class LoginPollTask extends TimerTask {
    public final LoginActivity activity;
    public LoginPollTask(LoginActivity activity) {
        this.activity =activity;
    }

    @Override
    public void run() {
        // The presenter is read from the activity on every run, not cached, so a replaced
        // presenter is used from the next tick.
        LoginContext presenter = activity.presenter;
        presenter.model.requestUserInfo(AppConstants.deviceId, new LoginObserver(presenter));
    }


}
