/*
 * Pairs a UserModel with the LoginActivity that LoginObserver reads to close the screen after a
 * successful response.
 */
package app.user.presenter;

import app.user.model.UserModel;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;

public class LoginContext {
    public UserModel model;
    public LoginActivity view;

    public LoginContext(UserModel model, LoginActivity view) {
        this.model = model;
        this.view = view;
    }
}
