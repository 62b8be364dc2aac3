/*
 * Holds four public listener slots: a row click, a child-view click, a row long click and a
 * child-view long click. Each is null until something assigns it.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.adapter.listener.ItemChildLongClickListener;
import app.ui.adapter.listener.ItemClickListener;
import app.ui.adapter.listener.ItemLongClickListener;
import app.ui.adapter.listener.ItemChildClickListener;

/**
 * Adapter whose rows AdapterClickListener and AdapterLongClickListener report to these listeners.
 */
public abstract class AppAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public ItemClickListener itemClickListener;
    public ItemChildClickListener itemChildClickListener;
    public ItemLongClickListener itemLongClickListener;
    public ItemChildLongClickListener itemChildLongClickListener;
}
