package app.pay;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Tab click handler. tab0, tab1 and tab2 belong to tabs 0, 1 and 2.
 */
public class TabClickListener implements View.OnClickListener {
    public final DalsaRiaPayActivity activity;
    public final int tabIndex;
    public TabClickListener(DalsaRiaPayActivity payActivity, int tabIndex) {
        this.activity = payActivity;
        this.tabIndex = tabIndex;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onClick(View view) {
        // For the chosen tab, deselectTab() runs on the other two views before selectTab() runs on
        // its own. Indices outside 0 to 2 do nothing.
        switch (tabIndex) {
            case 0:
                DalsaRiaPayActivity.deselectTab(activity, activity.tab1);
                DalsaRiaPayActivity.deselectTab(activity, activity.tab2);
                activity.selectTab(activity.tab0);
                return;
            case 1:
                DalsaRiaPayActivity.deselectTab(activity, activity.tab0);
                DalsaRiaPayActivity.deselectTab(activity, activity.tab2);
                activity.selectTab(activity.tab1);
                return;
            case 2:
                DalsaRiaPayActivity.deselectTab(activity, activity.tab0);
                DalsaRiaPayActivity.deselectTab(activity, activity.tab1);
                activity.selectTab(activity.tab2);
                return;
            default:
                return;
        }
    }
}
