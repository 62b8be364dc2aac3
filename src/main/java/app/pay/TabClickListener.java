package app.pay;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Tab click handler. f0, g0 and h0 belong to tabs 0, 1 and 2.
 */
public class TabClickListener implements View.OnClickListener {
    public final DalsaRiaPayActivity activity;
    public final int tabIndex;
    public TabClickListener(DalsaRiaPayActivity dalsaRiaPayActivity, int tabIndex) {
        this.activity = dalsaRiaPayActivity;
        this.tabIndex = tabIndex;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onClick(View view) {
        // For the chosen tab, o() runs on the other two views before h() runs on its own. Indices
        // outside 0 to 2 do nothing.
        switch (tabIndex) {
            case 0:
                DalsaRiaPayActivity.o(activity, activity.g0);
                DalsaRiaPayActivity.o(activity, activity.h0);
                activity.h(activity.f0);
                return;
            case 1:
                DalsaRiaPayActivity.o(activity, activity.f0);
                DalsaRiaPayActivity.o(activity, activity.h0);
                activity.h(activity.g0);
                return;
            case 2:
                DalsaRiaPayActivity.o(activity, activity.f0);
                DalsaRiaPayActivity.o(activity, activity.g0);
                activity.h(activity.h0);
                return;
            default:
                return;
        }
    }
}
