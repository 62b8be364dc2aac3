/*
 * Declares the user-screen model. It has three requests, each keyed by a device id, that deliver
 * the parsed response to a caller-supplied RxJava Observer, and it inherits the EventReporter
 * methods.
 */
package app.user.contract;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import app.stat.report.EventReporter;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import io.reactivex.Observer;

public interface IUserModel extends EventReporter {
    void requestInit(String deviceId, Observer<UserInitEntity> observer);

    void requestUserInfo(String deviceId, Observer<UserEntity> observer);

    void requestLogout(String deviceId, Observer<PCodeEntity> observer);
}
