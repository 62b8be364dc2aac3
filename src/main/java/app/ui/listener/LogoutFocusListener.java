package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;

/**
 * Ties secondaryLabel's color to the focus of the view this listener is set on. Every focus change
 * overwrites the label's color.
 */
public class LogoutFocusListener implements View.OnFocusChangeListener {

    public final IDActivity activity;

    public LogoutFocusListener(IDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Recolors secondaryLabel, not the focused view; it uses the same focused and unfocused
        // colors as SwitchAccountFocusListener.
        if (b){
            activity.viewBinding.secondaryLabel.setTextColor(Color.parseColor("#89a2ff"));
        }else {
            // Losing focus always resets the label to white, whatever color it had before focus.
            activity.viewBinding.secondaryLabel.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
