/*
 * Returns how many grid spans an item takes, given its layout manager, view type and position.
 */
package app.ui.adapter.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeLookup {

    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
    
}
