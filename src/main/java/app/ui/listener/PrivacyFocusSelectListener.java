/*
 * Mirrors a view's focus into its selected state, so the view is selected exactly while it holds
 * focus.
 */
package app.ui.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;

public class PrivacyFocusSelectListener implements View.OnFocusChangeListener{
    /**
     * The activity argument is accepted but never stored.
     */
    public PrivacyFocusSelectListener(IDActivity activity) {
    }
    @Override
    public void onFocusChange(View view, boolean b) {
            if (b) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
    }
}
