/*
 * Checks that the adapter click listeners pass the clicked holder's adapter position to the
 * matching listener on the adapter. Also checks that DragSwipeCallback packs its drag and swipe
 * flags and reports a finished drag to the adapter once. Small adapters with three blank rows are
 * laid out in a real RecyclerView, so that view holders exist at known positions. The listeners
 * and the callback are then called directly on those holders instead of through touch events.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.IdRes;
import app.ui.adapter.drag.BaseItemDraggableAdapter;
import app.ui.adapter.touch.DragSwipeCallback;

/** The adapter click listeners and the drag/swipe callback. */
@RunWith(RobolectricTestRunner.class)
public class AdapterListenersTest {

    /**
     * Three rows of bare FrameLayouts; there is no data binding, because only the holders'
     * positions matter.
     */
    static class RowAdapter extends AppAdapter<String> {
        @NonNull @Override public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(new FrameLayout(parent.getContext()));
        }
        @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) { }
        @Override public int getItemCount() { return 3; }
    }

    static class DragAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        @NonNull @Override public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(new FrameLayout(parent.getContext()));
        }
        @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) { }
        @Override public int getItemCount() { return 3; }
    }

    /**
     * onMove and onSwiped do nothing, because the test only uses the flags and clearView inherited
     * from DragSwipeCallback.
     */
    static class Callback extends DragSwipeCallback {
        @Override public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder a, @NonNull RecyclerView.ViewHolder b) { return false; }
        @Override public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) { }
    }

    /**
     * Measuring and laying out at an exact 400 by 400 makes the RecyclerView create and bind
     * holders for the visible rows. Without this, findViewHolderForAdapterPosition would return
     * null.
     */
    private static RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);
        return rv;
    }

    @Test
    public void clicksReachTheAdaptersListenersWithThePosition() {
        RowAdapter adapter = new RowAdapter();
        RecyclerView.ViewHolder holder = laidOut(adapter).findViewHolderForAdapterPosition(2);
        List<String> calls = new ArrayList<>();
        // List.add returns true for an ArrayList, so this long-click lambda returns true, and the
        // assertion on the long click expects exactly that. The other lambdas record the position
        // they are given.
        adapter.itemClickListener = (a, v, p) -> calls.add("item " + p);
        adapter.itemChildClickListener = (a, v, p) -> calls.add("child " + p);
        adapter.itemLongClickListener = (a, v, p) -> calls.add("long " + p);
        adapter.itemChildLongClickListener = (a, v, p) -> false;

        // The first constructor argument selects the listener: 0 reaches the item listener and 1
        // the child listener, as the order in the final list shows.
        new AdapterClickListener(0, adapter, holder).onClick(holder.itemView);
        new AdapterClickListener(1, adapter, holder).onClick(holder.itemView);
        assertTrue(new AdapterLongClickListener(0, adapter, holder).onLongClick(holder.itemView));
        // The child long-click listener returns false and records nothing, so the listener result
        // is passed back unchanged.
        assertFalse(new AdapterLongClickListener(1, adapter, holder).onLongClick(holder.itemView));
        assertEquals("[item 2, child 2, long 2]", calls.toString());
    }

    @Test
    public void dragCallbackGivesFlagsAndReportsAFinishedDrag() {
        DragAdapter adapter = new DragAdapter();
        RecyclerView rv = laidOut(adapter);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
        Callback callback = new Callback();
        callback.adapter = adapter;
        callback.dragFlags = 3;
        callback.swipeFlags = 12;
        // ItemTouchHelper packs the drag flags at bit 16, the swipe flags at bit 8, and their
        // union in the idle byte. With drag 3 and swipe 12 this gives 196608 + 3072 + 15 = 199695.
        assertEquals(3 << 16 | 12 << 8 | 15, callback.getMovementFlags(rv, holder));

        List<Integer> dragged = new ArrayList<>();
        adapter.itemDragListener = (vh, pos) -> dragged.add(pos);
        // This tag marks the row as being dragged; clearView reads it to decide whether a drag
        // just ended.
        holder.itemView.setTag(IdRes.BaseQuickAdapter_dragging_support, true);
        callback.clearView(rv, holder);
        // The second clearView on the same holder must not report again, so exactly one position,
        // 1, is expected.
        callback.clearView(rv, holder);
        assertEquals("[1]", dragged.toString());
    }
}
