/*
 * ItemTouchHelper callback for an adapter's drag and swipe. getMovementFlags gives each row that
 * is not fixed the dragFlags and swipeFlags fields. After a gesture ends, clearView reads boolean
 * view tags under the IdRes drag and swipe keys, notifies the adapter's itemDragListener when the
 * drag tag is true, and resets both tags to false. Header, load-more, footer and empty rows are
 * kept out of both paths by isFixedViewType.
 */
package app.ui.adapter.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.IdRes;
import app.ui.adapter.drag.BaseItemDraggableAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class DragSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * May be null. clearView then skips the drag callback but still resets the tags.
     */
    public BaseItemDraggableAdapter adapter;

    public int dragFlags;
    public int swipeFlags;

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base call runs for every row, including fixed rows, which return right after it.
        super.clearView(recyclerView, viewHolder);

        if (isFixedViewType(viewHolder)) {
            return;
        }

        // A missing tag counts as false. The null check comes first because unboxing a null tag
        // would throw NullPointerException.
        if (viewHolder.itemView.getTag(IdRes.BaseQuickAdapter_dragging_support) != null
                && (boolean) (viewHolder.itemView.getTag(IdRes.BaseQuickAdapter_dragging_support))) {
            if (adapter != null && adapter.itemDragListener != null) {
                adapter.itemDragListener.onItemDrag(viewHolder, adapter.getViewHolderPosition(viewHolder));
            }

            // The tag is cleared even when no listener is set, so a later clearView on the same
            // view does not report the drag again.
            viewHolder.itemView.setTag(IdRes.BaseQuickAdapter_dragging_support, false);
        }

        if (viewHolder.itemView.getTag(IdRes.BaseQuickAdapter_swiping_support) != null
                && (boolean) (viewHolder.itemView.getTag(IdRes.BaseQuickAdapter_swiping_support))) {
            if (adapter != null && adapter == null) {
                throw null;
            }

            viewHolder.itemView.setTag(IdRes.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isFixedViewType(viewHolder)) {

            // Example: dragFlags 3 and swipeFlags 12 give 0x30000 | 0xC00 | 0xF, which is 0x30C0F.
            int dragFlags = this.dragFlags;
            int swipeFlags = this.swipeFlags;
            // drag flags in bits 16-23, swipe flags in bits 8-15, both combined in bits 0-7
            return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);

        } else {

            // A fixed row gets 0, so ItemTouchHelper lets it neither drag nor swipe.
            return 0;

        }
    }


    /**
     * Rows with exactly these view types are skipped by clearView() and get 0 from getMovementFlags(). Any other type
     * gets the configured flags.
     */
    public final boolean isFixedViewType(@NonNull RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // 非拖动view的view type
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW;
    }


}
