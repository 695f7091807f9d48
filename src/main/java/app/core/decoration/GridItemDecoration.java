/*
 * Adds spacing between RecyclerView grid cells by filling each child's offset rect from its
 * adapter position and the span count given at construction.
 */
package app.core.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid item decoration class.
 */

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;
  public final int spanCount;
  public final boolean includeEdge;

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    final int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1; // item position

    // Columns come from position % spanCount, so the first column gets no side offset. With
    // spanCount 3, position 4 gets spacing on its right when includeEdge is set, otherwise on its
    // left.
    if (position % spanCount != 0) {
      if (includeEdge) {
        outRect.right = spacing;
      } else {
        outRect.left = spacing;
      }
    }

    // Only rows after the first get a top gap; with spanCount 3, positions 0 to 2 fail position >
    // 2.
    if (position > spanCount - 1) {
      outRect.top = spacing;
    }
  }

  public GridItemDecoration(int spacing, int spanCount, boolean includeEdge) {
    super();
    this.spacing = spacing;
    this.spanCount = spanCount;
    this.includeEdge = includeEdge;
  }

}
