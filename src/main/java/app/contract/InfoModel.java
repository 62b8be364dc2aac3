/*
 * Contract for three independent asynchronous loads (categories, app update info and IP info),
 * each handing its result to the caller's own Observer.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

import app.stat.report.EventReporter;

import io.reactivex.Observer;

public interface InfoModel extends EventReporter {

    void loadCategories(Observer<CategoryEntity> callback);

    void loadAppUpdate(Observer<AppUpDateEntity> callback);

    void loadIpInfo(Observer<IpEntity> callback);
}
