/*
 * Adapts WallpaperMenuActivity.onClickAvailableWallpaperItem to a two-argument Kotlin function. A
 * list adapter can then hold the bound activity as its item click listener and forward each click,
 * with the tapped view and its wallpaper.
 */
package app.wallpaper.menu;

import android.view.View;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableItemClickRef extends FunctionReferenceImpl implements Function2 {
    public AvailableItemClickRef(Object receiver) {
        super(2, receiver, WallpaperMenuActivity.class, "onClickAvailableWallpaperItem", "onClickAvailableWallpaperItem(Landroid/view/View;Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object viewArg, Object wallpaperArg) {
        View view = (View) viewArg;
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        // Both arguments must be non-null; a null one throws here, before the activity is reached.
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(wallpaper, "p1");
        ((WallpaperMenuActivity) this.receiver).onClickAvailableWallpaperItem(view, wallpaper);
        return Unit.INSTANCE;
    }
}
