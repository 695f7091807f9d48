/*
 * Adapts WallpaperMenuActivity.onClickInstalledWallpaperItem to a two-argument function bound to
 * one activity instance. invoke casts the view and wallpaper, checks them for null and forwards
 * the click.
 */
package app.wallpaper.menu;

import android.view.View;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledItemClickRef extends FunctionReferenceImpl implements Function2 {
    public InstalledItemClickRef(Object receiver) {
        super(2, receiver, WallpaperMenuActivity.class, "onClickInstalledWallpaperItem", "onClickInstalledWallpaperItem(Landroid/view/View;Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object viewArg, Object wallpaperArg) {
        View view = (View) viewArg;
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        Intrinsics.checkNotNullParameter(view, "p0");
        // Either argument being null throws here, so the activity method never sees a null.
        Intrinsics.checkNotNullParameter(wallpaper, "p1");
        ((WallpaperMenuActivity) this.receiver).onClickInstalledWallpaperItem(view, wallpaper);
        return Unit.INSTANCE;
    }
}
