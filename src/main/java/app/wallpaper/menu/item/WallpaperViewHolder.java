/*
 * bind sets the wallpaper on the tile binding and flushes it. It then gives the tile and its four
 * icons one shared click listener. The receiving function tells them apart by the view it is
 * passed.
 */
package app.wallpaper.menu.item;

import android.view.View;

import app.trampoline.BaseViewHolder;
import app.wallpaper.Wallpaper;
import app.wallpaper.databinding.WallpaperTileInstalledBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * An installed tile: a tap on the tile or on one of its icons goes to the click listener with the
 * tapped view, and a long press on the tile goes to the long-click listener.
 */
public final class WallpaperViewHolder extends BaseViewHolder<Wallpaper> {
    private final WallpaperTileInstalledBinding binding;
    private final Function2<? super View, ? super Wallpaper, ?> clickListener;
    private final Function1<? super Wallpaper, ?> longClickListener;

    public WallpaperViewHolder(WallpaperTileInstalledBinding binding,
            Function2<? super View, ? super Wallpaper, ?> clickListener,
            Function1<? super Wallpaper, ?> longClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public void bind(Wallpaper wallpaper) {
        binding.setWallpaper(wallpaper);
        binding.executePendingBindings();
        // One lambda is made per bind and captures this wallpaper, so a recycled holder never
        // reports its previous item.
        View.OnClickListener onClick = view -> clickListener.invoke(view, wallpaper);
        for (View view : new View[] {binding.rootLayout, binding.uncheckDeleteButton,
                binding.checkDeleteButton, binding.customizeIcon, binding.removeIcon}) {
            view.setOnClickListener(onClick);
        }
        // Returning true consumes the long press, so the tile's click listener does not also fire
        // when the press ends.
        binding.rootLayout.setOnLongClickListener(view -> {
            longClickListener.invoke(wallpaper);
            return true;
        });
    }
}
