package app.wallpaper.menu;

import android.view.View;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference for clicks on tiles that are not installed yet; such a click starts a download.
 */
public final class AvailableItemClickRef extends FunctionReferenceImpl implements Function2 {
    public AvailableItemClickRef(Object obj) {
        super(2, obj, WallpaperMenuActivity.class, "onClickAvailableWallpaperItem", "onClickAvailableWallpaperItem(Landroid/view/View;Lcom/motorola/livewallpaper3/data/model/Wallpaper;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        Wallpaper wallpaper = (Wallpaper) obj2;
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(wallpaper, "p1");
        // The reference is named onClickAvailableWallpaperItem, but the call goes to
        // onDownloadClicked.
        ((WallpaperMenuActivity) this.receiver).onClickAvailableWallpaperItem(view, wallpaper);
        return Unit.INSTANCE;
    }
}
