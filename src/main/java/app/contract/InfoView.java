/*
 * Callbacks a screen implements to display categories, update info and IP info, and to hide its
 * loading indicator once results arrive.
 */
package app.contract;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;

import app.stat.ui.MessageView;

public interface InfoView extends MessageView {

    void showCategories(CategoryEntity data);

    void showAppUpdate(AppUpDateEntity data);

    void showIpInfo(IpEntity data);

    void hideLoading();
}
