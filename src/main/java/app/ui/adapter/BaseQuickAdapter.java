package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter type the listeners of app.ui.adapter.listener are called with.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
