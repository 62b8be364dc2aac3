/*
 * Long-click counterpart of AdapterClickListener. By kind, it forwards to the AppAdapter's item or
 * item-child long-click listener, using the holder's position at press time, and returns that
 * listener's answer as the consumed flag.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.adapter.listener.ItemChildLongClickListener;
import app.ui.adapter.listener.ItemLongClickListener;

public final class AdapterLongClickListener
  implements View.OnLongClickListener
{
  // 0: item long click, 1: item child long click
  public final int kind;
  public final Object adapter;
  public final Object viewHolder;

  public AdapterLongClickListener(int kind, Object adapter, Object viewHolder)
  {
    this.kind = kind;
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    // Stays false when the position is -1 or no listener is set, so the View is told the long
    // press was not handled.
    boolean consumed = false;
    switch (this.kind)
    {
    case 0:
    {
      // Read at press time so the position matches the item currently bound to this holder.
      int position = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      if (position != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemLongClickListener listener = appAdapter.itemLongClickListener;
        if (listener != null)
          consumed = listener.onItemLongClick(appAdapter, view, position);
      }
      return consumed;
    }
    case 1:
    {
      int position = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      if (position != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemChildLongClickListener listener = appAdapter.itemChildLongClickListener;
        if (listener != null)
          consumed = listener.onItemChildLongClick(appAdapter, view, position);
      }
      return consumed;
    }
    default:
      // Any kind other than 0 or 1 throws a NullPointerException.
      throw null;
    }
  }
}
