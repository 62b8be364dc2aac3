package app.ui.adapter.drag;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseQuickAdapter;
import app.ui.adapter.listener.ItemDragListener;

/**
 * Adapter whose rows can be dragged; DragSwipeCallback reports a finished drag to itemDragListener.
 */
public abstract class BaseItemDraggableAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, VH> {

    public ItemDragListener itemDragListener;

    /**
     * Returns -1 (RecyclerView.NO_POSITION) when the holder is not bound to a position.
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }
}
