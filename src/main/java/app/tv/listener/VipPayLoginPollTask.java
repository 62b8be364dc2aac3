package app.tv.listener;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

import java.util.TimerTask;

import app.constants.AppConstants;
import app.tv.presenter.UserCallback;
import app.tv.presenter.VipPayPresenter;

/**
 * TimerTask that polls the user info to detect a login by the QR code; it runs on the timer thread.
 */
public class VipPayLoginPollTask extends TimerTask {

    public final VipPayActivity activity;


    public VipPayLoginPollTask(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The presenter is looked up on every run instead of being cached, and the request goes
        // through its model.
        VipPayPresenter presenter = (VipPayPresenter) VipPayActivity.getPresenter(activity);
        // The result reaches the view through UserCallback; poll errors are ignored.
        presenter.model.loadUser(AppConstants.deviceId,new UserCallback(presenter));
    }
}
