/*
 * Focus handler that stops the price list's items from taking focus whenever the watched view's
 * focus changes, gained or lost; VipPayListFocusListener opens the list again when it gains focus.
 */
package app.tv.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.VipPayActivity;

/***
 * vip界面的焦点事件监听
 */
public class VipPayBlockFocusListener implements View.OnFocusChangeListener {

    public final VipPayActivity activity;

    public VipPayBlockFocusListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
