package app.ui.listener;

import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;

/**
 * Same focus-to-selected mirroring as PrivacyFocusSelectListener; the activity argument is ignored here
 * too.
 */
public class ServiceFocusSelectListener implements View.OnFocusChangeListener{
    public ServiceFocusSelectListener(IDActivity activity) {
    }
    @Override
    public void onFocusChange(View view, boolean b) {
        // After each call, selected equals the focus state, whatever it was before.
        if (b) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }
}
