/*
 * Contract for loading home-page data asynchronously into an RxJava Observer, with event reporting
 * inherited.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.stat.report.EventReporter;

import io.reactivex.Observer;

public interface HomeModel extends EventReporter {
    void loadHomeData(String deviceId, int userModel, int appChannelId, Observer<HomeDataEntity> callback);
}
