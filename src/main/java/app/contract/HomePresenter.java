package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.stat.report.EventReporter;

import f.a.f_2;

public interface HomePresenter extends EventReporter {
    void loadHomeData(String deviceId, int userModel, int appChannelId, f_2<HomeDataEntity> callback);
}
