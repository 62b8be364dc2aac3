/*
 * Callback through which the adapters report a row's focus change and its data position.
 */
package app.ui.adapter;

import android.view.View;

/**
 * 焦点监听
 */
public interface FocusChangedListener {
    void onItemFocusChanged(View view, int adapterPosition, boolean hasFocus);
}
