package app.ui.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动接口
 */
public interface ItemDragListener {
    /**
     * Called from DragSwipeCallback.clearView() with the holder and the position given by
     * getViewHolderPosition.
     */
    void onItemDrag(RecyclerView.ViewHolder viewHolder, int pos);

}
