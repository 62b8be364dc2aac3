package app.user.contract;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import app.stat.report.EventReporter;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import f.a.f_2;

/**
 * User requests; each result goes to the given observer instead of being returned.
 */
public interface UserPresenter extends EventReporter {
    void requestInit(String deviceId, f_2<UserInitEntity> observer);

    void requestUserInfo(String deviceId, f_2<UserEntity> observer);

    void requestLogout(String deviceId, f_2<PCodeEntity> observer);
}
