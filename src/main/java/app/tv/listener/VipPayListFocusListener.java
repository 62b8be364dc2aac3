package app.tv.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

/***
 * 价格列表的焦点事件监听
 */
public class VipPayListFocusListener implements View.OnFocusChangeListener {


    public final VipPayActivity activity;

    public VipPayListFocusListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Unblocks the price items and then restores focus to the last focused item (focusedPlanIndex).
            activity.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // The view for focusedPlanIndex can be null when it is not laid out, so it is checked.
            View focusView = activity.recyclerView.getLayoutManager().findViewByPosition(activity.focusedPlanIndex);
            if (focusView != null) {
                focusView.requestFocus();
            }
        }
    }
}
