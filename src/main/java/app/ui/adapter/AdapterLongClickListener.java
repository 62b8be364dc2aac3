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

  public AdapterLongClickListener(int paramInt, Object paramObject1, Object paramObject2)
  {
    this.kind = paramInt;
    this.adapter = paramObject1;
    this.viewHolder = paramObject2;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    boolean bool = false;
    switch (this.kind)
    {
    case 0:
    {
      int i = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      // A position of -1 means the holder is no longer bound, so the long click is ignored.
      if (i != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemLongClickListener listener = appAdapter.itemLongClickListener;
        // With no listener, the method returns false and the long click is not consumed.
        if (listener != null)
          bool = listener.onItemLongClick(appAdapter, paramView, i);
      }
      return bool;
    }
    case 1:
    {
      int i = ((BaseViewHolder)this.viewHolder).getAdapterPosition();
      if (i != -1)
      {
        AppAdapter appAdapter = (AppAdapter)this.adapter;
        ItemChildLongClickListener listener = appAdapter.itemChildLongClickListener;
        if (listener != null)
          bool = listener.onItemChildLongClick(appAdapter, paramView, i);
      }
      return bool;
    }
    // Any kind other than 0 or 1 throws NullPointerException.
    default:
      throw null;
    }
  }
}
