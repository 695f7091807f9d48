/*
 * Watches the adapter of WallpaperMenuActivity's wallpaper list. Whenever items are inserted, it
 * scrolls the outer NestedScrollView back to its origin and smooth-scrolls the list toward the
 * first inserted position.
 */
package app.wallpaper.menu;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.databinding.WallpaperMenuBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InsertScrollObserver extends RecyclerView.AdapterDataObserver {
    public final WallpaperMenuActivity activity;

    public InsertScrollObserver(WallpaperMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        WallpaperMenuBinding binding = activity.binding;
        if (binding != null) {
            NestedScrollView nestedScrollView = binding.scrollView;
            // Scrolling by the negated offsets over 250 ms returns to the origin, e.g. a scrollY
            // of 600 gives smoothScrollBy(0, -600, 250).
            if (nestedScrollView != null) {
                // scroll back to the top
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), 250);
            }
            WallpaperMenuBinding currentBinding = activity.binding;
            if (currentBinding != null) {
                // positionStart is the position of the first inserted item. itemCount is not used.
                currentBinding.wallpaperList.smoothScrollToPosition(positionStart);
                return;
            }
            // Reached only when binding has not been set. The helper itself throws
            // UninitializedPropertyAccessException, so the following throw null is never executed.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
