/*
 * A one-argument function bound to a WallpaperMenuActivity that forwards a long-pressed wallpaper
 * to onLongClickInstalledWallpaperItem and returns Unit.
 */
package app.wallpaper.menu;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledItemLongClickRef extends FunctionReferenceImpl implements Function1 {
    public InstalledItemLongClickRef(Object receiver) {
        super(1, receiver, WallpaperMenuActivity.class, "onLongClickInstalledWallpaperItem", "onLongClickInstalledWallpaperItem(Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object wallpaperArg) {
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        // A null wallpaper throws here instead of reaching the activity.
        Intrinsics.checkNotNullParameter(wallpaper, "p0");
        ((WallpaperMenuActivity) this.receiver).onLongClickInstalledWallpaperItem(wallpaper);
        return Unit.INSTANCE;
    }
}
