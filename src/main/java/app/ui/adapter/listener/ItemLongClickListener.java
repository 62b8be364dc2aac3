package app.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseQuickAdapter;

/**
 * Long-press callback for a whole item. The return value tells the caller whether the press was
 * consumed.
 */
public interface ItemLongClickListener {

    /**
     * callback method to be invoked when an item in this view has been
     * click and held
     *
     * @return true if the callback consumed the long click ,false otherwise
     */
    boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
