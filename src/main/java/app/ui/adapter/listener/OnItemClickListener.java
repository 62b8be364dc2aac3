package app.ui.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseQuickAdapter;

/**
 * Despite the interface name, its single method is the child-view click callback.
 */
public interface OnItemClickListener {
    /**
     * on Item child click listener.
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
