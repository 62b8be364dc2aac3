/*
 * Completes login when a user response arrives. It stores the user's fields in ConfigPrefs, posts
 * an EventEntity with the nickname and avatar on the default EventBus, and then finishes the
 * LoginActivity held by the LoginContext. Nothing is stored or posted when the activity reference
 * is null or the response carries no data, so stored values stay unchanged in those cases.
 */
package app.user.presenter;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import app.update.ConfigPrefs;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

// 登录请求回调
public class LoginObserver implements Observer<UserEntity> {
    public final LoginContext presenter;

    public LoginObserver(LoginContext presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(UserEntity data) {
        if (null == presenter.view) {
            return;
        }

        if (null == data.data) {
            return;
        }

        // 登录成功 保存用户信息
        ConfigPrefs prefs = ConfigPrefs.getInstance();
        // Each key gets its own put followed by apply, eight pairs in all, and ConfigPrefs is
        // fetched again before each pair.
        prefs.editor.putBoolean("is_login", true);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("token", data.data.token);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putInt("user_id", data.data.user_id);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_id_str", data.data.swt_user_id);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_head", data.data.user_logo);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_name", data.data.user_nick_name);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putInt("is_vip", data.data.is_vip);
        prefs.editor.apply();

        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_vip_time", data.data.vip_end_time_str);
        prefs.editor.apply();

        // Posted only after all eight preference writes have been applied, and before finish()
        // closes the login screen.
        EventEntity entity = new EventEntity(
                data.data.user_nick_name,
                data.data.user_logo,
                0
        );
        EventBus.getDefault().post(entity);

        presenter.view.finish();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
