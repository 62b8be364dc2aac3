/*
 * Recolors the IDActivity's primaryLabel whenever the listened view gains or loses focus: light
 * blue while focused, white otherwise. The recolored label may be a different view than the
 * focused one.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;

public class SwitchAccountFocusListener implements View.OnFocusChangeListener {

    public final IDActivity activity;

    public SwitchAccountFocusListener(IDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is the new focus state. Color.parseColor turns each "#rrggbb" string into an opaque
        // ARGB int on every call.
        if (b){
            activity.viewBinding.primaryLabel.setTextColor(Color.parseColor("#89a2ff"));
        }else {
            activity.viewBinding.primaryLabel.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
