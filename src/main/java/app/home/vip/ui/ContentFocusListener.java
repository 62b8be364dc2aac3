/*
 * Whenever the watched view gains or loses focus, this blocks focus from entering the owner's
 * config list and asks the main activity to refresh its selected tab.
 */
package app.home.vip.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

public class ContentFocusListener implements View.OnFocusChangeListener {
    public final VipPayFragment owner;

    public ContentFocusListener(VipPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.configRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ((MainActivity) owner.getActivity()).updateSelectedTab();
    }
}
