/*
 * Callback for a click on a whole item. It receives the adapter, the clicked view and the item's
 * position.
 */
package app.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseQuickAdapter;

public interface ItemClickListener {
    /**
     * on Item click listener.
     */
    void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
