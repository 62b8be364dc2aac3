/*
 * Screen-side contract that receives loaded home data and hides its loading indicator.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;

import app.stat.ui.MessageView;

public interface HomeView extends MessageView {
    void showHomeData(HomeDataEntity data);

    void hideHomeLoading();
}
