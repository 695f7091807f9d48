package app.wallpaper.menu;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import app.wallpaper.databinding.WallpaperListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * After items are inserted into the installed list, scrolls to the top and passes the first
 * inserted position to that list.
 */
public final class DowngradeInsertScrollObserver extends RecyclerView.AdapterDataObserver {
    public final WallpaperMenuDowngradeActivity activity;

    public DowngradeInsertScrollObserver(WallpaperMenuDowngradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        WallpaperListBinding binding = activity.binding;
        // binding must be initialized before inserts arrive; otherwise
        // UninitializedPropertyAccessException is thrown.
        if (binding != null) {
            NestedScrollView nestedScrollView = binding.scrollView;
            // scroll back to the top
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), 250);
            WallpaperListBinding currentBinding = activity.binding;
            if (currentBinding != null) {
                // positionStart is the start of the inserted range; itemCount is ignored.
                currentBinding.installedList.smoothScrollToPosition(positionStart);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
