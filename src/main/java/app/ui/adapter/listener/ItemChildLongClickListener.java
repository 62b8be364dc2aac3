package app.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseQuickAdapter;

/**
 * interface of sub view's long press event.
 */
public interface ItemChildLongClickListener {

    /**
     * callback method to be invoked when an item in this view has been
     * click and held
     * @return true if the callback consumed the long click ,false otherwise
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
