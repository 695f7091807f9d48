/*
 * bind pushes the wallpaper into the tile binding and flushes it at once. It then sets the
 * progress value and the download click, both from the same wallpaper.
 */
package app.wallpaper.menu.item;

import android.view.View;

import app.trampoline.BaseViewHolder;
import app.wallpaper.Wallpaper;
import app.wallpaper.databinding.WallpaperTileAvailableBinding;

import kotlin.jvm.functions.Function2;

/**
 * A tile that is not installed yet: it shows the download progress, and a tap on its download
 * icon goes to the click listener.
 */
public final class WallpaperProgressViewHolder extends BaseViewHolder<Wallpaper> {
    private final WallpaperTileAvailableBinding binding;
    private final Function2<? super View, ? super Wallpaper, ?> clickListener;

    public WallpaperProgressViewHolder(WallpaperTileAvailableBinding binding,
            Function2<? super View, ? super Wallpaper, ?> clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Wallpaper wallpaper) {
        binding.setWallpaper(wallpaper);
        // Flushing here applies the new wallpaper immediately, instead of on the next frame, so a
        // recycled tile does not briefly show its old item.
        binding.executePendingBindings();
        binding.progressBar.setProgress(wallpaper.downloadStatus.progress);
        // A new listener per bind captures this wallpaper, so a recycled holder reports the item
        // it now shows.
        binding.downloadIcon.setOnClickListener(view -> clickListener.invoke(view, wallpaper));
    }
}
