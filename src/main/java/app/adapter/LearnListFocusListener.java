/*
 * Passes focus changes from one learn list row up to the adapter's FocusChangedListener. The
 * listener is looked up when the event fires, so one set later still applies. The position is
 * resolved from the item on each event rather than captured at bind time, so it stays correct
 * after the list changes.
 */
package app.adapter;

import android.view.View;

import app.ui.adapter.FocusChangedListener;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

/**
 * Forwards focus changes of one learn list row to the adapter's listener, passing the row position
 * from adapter.getItemPosition.
 */
public class LearnListFocusListener implements View.OnFocusChangeListener {
    public final LearnListAdapter adapter;
    public final UserInitEntity.DataBean.LearnListBean item;

    public LearnListFocusListener(LearnListAdapter adapter, UserInitEntity.DataBean.LearnListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusChangedListener focusListener = adapter.focusListener;
        if (focusListener != null) {
            // Exceptions from the callback are printed and dropped instead of escaping into the
            // view's focus dispatch.
            try {
                focusListener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
