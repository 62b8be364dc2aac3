/*
 * Reports focus changes on one pay list row to the adapter's FocusChangedListener, if one is set,
 * recomputing the row's position from the item each time. Because the listener is read from the
 * adapter on every event, changing it on the adapter also affects rows that are already bound.
 */
package app.adapter;

import android.view.View;

import app.ui.adapter.FocusChangedListener;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

/**
 * Forwards focus changes of one pay list row to the adapter's listener, passing the row position
 * from adapter.getItemPosition.
 */
public class PayListFocusListener implements View.OnFocusChangeListener {
    public final PayListAdapter adapter;
    public final UserInitEntity.DataBean.PayListBean item;

    public PayListFocusListener(PayListAdapter adapter, UserInitEntity.DataBean.PayListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusChangedListener focusListener = adapter.focusListener;
        if (focusListener != null) {
            // A throwing listener is logged with printStackTrace and does not break focus
            // handling.
            try {
                focusListener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
