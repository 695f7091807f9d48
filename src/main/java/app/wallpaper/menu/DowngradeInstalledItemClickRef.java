/*
 * A bound reference that lets the installed list's click listener reach
 * WallpaperMenuDowngradeActivity. invoke casts both arguments, rejects nulls and hands the view
 * and wallpaper to the activity's onInstalledItemClick, then returns Unit.
 */
package app.wallpaper.menu;

import android.view.View;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DowngradeInstalledItemClickRef extends FunctionReferenceImpl implements Function2 {
    public DowngradeInstalledItemClickRef(Object receiver) {
        super(2, receiver, WallpaperMenuDowngradeActivity.class, "onClickInstalledWallpaperItem", "onClickInstalledWallpaperItem(Landroid/view/View;Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object viewArg, Object wallpaperArg) {
        View view = (View) viewArg;
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        // A null view or wallpaper throws here, before the activity is called.
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(wallpaper, "p1");
        ((WallpaperMenuDowngradeActivity) this.receiver).onInstalledItemClick(view, wallpaper);
        return Unit.INSTANCE;
    }
}
