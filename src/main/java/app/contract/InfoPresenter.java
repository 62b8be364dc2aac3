package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface InfoPresenter extends EventReporter {

    void loadCategories(f_2<CategoryEntity> callback);

    void loadAppUpdate(f_2<AppUpDateEntity> callback);

    void loadIpInfo(f_2<IpEntity> callback);
}
