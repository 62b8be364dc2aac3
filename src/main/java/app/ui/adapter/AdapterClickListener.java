/*
 * Routes a click to the matching AppAdapter listener, chosen by kind. The position is read from
 * the BaseViewHolder at click time, not when the listener is built, so it follows later inserts
 * and moves.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.adapter.listener.ItemChildClickListener;
import app.ui.adapter.listener.ItemClickListener;

public final class AdapterClickListener
  implements View.OnClickListener
{
  // 0: item click, 1: item child click
  public final int kind;
  /**
   * Held as Object and cast in onClick, so these must be an AppAdapter and a BaseViewHolder, or a
   * ClassCastException follows.
   */
  public final Object adapter;
  public final Object viewHolder;

  public AdapterClickListener(int kind, Object adapter, Object viewHolder)
  {
    this.kind = kind;
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.kind)
    {
    case 0:
    {
      int position = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      // -1 means the holder is not bound to an adapter position, for example just after its item
      // was removed, so the click is dropped.
      if (position != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemClickListener listener = appAdapter.itemClickListener;
        if (listener != null)
          listener.onItemClick(appAdapter, view, position);
      }
      return;
    }
    case 1:
    {
      int position = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      if (position != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemChildClickListener listener = appAdapter.itemChildClickListener;
        if (listener != null)
          listener.onItemChildClick(appAdapter, view, position);
      }
      return;
    }
    default:
      // Any kind other than 0 or 1 throws a NullPointerException.
      throw null;
    }
  }
}
