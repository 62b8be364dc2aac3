package app.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseQuickAdapter;

/**
 * Child-view click callback. It receives the adapter, the clicked view and the position.
 */
public interface ItemChildClickListener {
    /**
     * on Item child click listener.
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
