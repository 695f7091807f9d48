/*
 * Adds one spacing gap on a side of each RecyclerView item except the first, choosing right or
 * left from the horizontal flag.
 */
package app.core.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration class.
 */

public final class LinearItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;
  public final boolean horizontal;

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    final int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1; // item position

    // A missing holder gives position -1, which fails this test like position 0 and gets no
    // offset. Position 1 with horizontal true gets spacing on its right.
    if (position > 0) {
      if (horizontal) {
        outRect.right = spacing;
      } else {
        outRect.left = spacing;
      }
    }
  }

  public LinearItemDecoration(int spacing, boolean horizontal) {
    super();
    this.spacing = spacing;
    this.horizontal = horizontal;
  }

}
