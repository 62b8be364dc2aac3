package app.home.vip.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * When the focusing view gains focus, it passes focus on to the item at focusedPlanIndex in the config
 * list.
 */
public class RecyclerFocusListener implements View.OnFocusChangeListener {
    public final VipPayFragment owner;

    public RecyclerFocusListener(VipPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Lets the list's children take focus again before one is requested.
            owner.configRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View itemView = owner.configRecycler.getLayoutManager().findViewByPosition(owner.focusedPlanIndex);
            // The item may not be laid out, so focus is only requested when the view exists.
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
    }
}
