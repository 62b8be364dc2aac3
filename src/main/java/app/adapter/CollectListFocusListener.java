/*
 * Connects one bound row to its adapter. On each focus change it fetches the adapter's current
 * listener and the item's current position. Because it holds the item rather than a fixed index,
 * the reported position stays right after rows are inserted or removed.
 */
package app.adapter;

import android.view.View;

import app.ui.adapter.FocusChangedListener;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

/**
 * Forwards focus changes of one collect list row to the adapter's listener, passing the row
 * position from adapter.getItemPosition.
 */
public class CollectListFocusListener implements View.OnFocusChangeListener {
    public final CollectListAdapter adapter;
    public final UserInitEntity.DataBean.CollectListBean item;

    public CollectListFocusListener(CollectListAdapter adapter, UserInitEntity.DataBean.CollectListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusChangedListener focusListener = adapter.focusListener;
        if (focusListener != null) {
            // Any exception from the listener or the position lookup is printed and swallowed, so
            // it never propagates into the view's focus handling.
            try {
                focusListener.onItemFocusChanged(v, adapter.getItemPosition(item), hasFocus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
