/*
 * A bound reference that lets a list click listener call into WallpaperMenuDowngradeActivity.
 * invoke casts the view and wallpaper, rejects nulls and forwards both to the activity's
 * onAvailableItemClick.
 */
package app.wallpaper.menu;

import android.view.View;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DowngradeAvailableItemClickRef extends FunctionReferenceImpl implements Function2 {
    public DowngradeAvailableItemClickRef(Object receiver) {
        // Arity 2 and the activity as receiver, with the method name and signature that describe
        // the reference to Kotlin's function-reference support.
        super(2, receiver, WallpaperMenuDowngradeActivity.class, "onClickAvailableWallpaperItem", "onClickAvailableWallpaperItem(Landroid/view/View;Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object viewArg, Object wallpaperArg) {
        View view = (View) viewArg;
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        // A null view or wallpaper throws here, so the activity only ever receives non-null
        // arguments.
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(wallpaper, "p1");
        ((WallpaperMenuDowngradeActivity) this.receiver).onAvailableItemClick(view, wallpaper);
        return Unit.INSTANCE;
    }
}
