/*
 * A one-argument function object bound to one menu activity. invoke casts its argument to
 * Wallpaper, passes it to showCancelInstallDialog, and returns Unit, matching a Kotlin (Wallpaper)
 * -> Unit.
 */
package app.wallpaper.menu;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the tile itself and opens the cancel-install dialog for the given wallpaper.
 */
public final class ShowCancelInstallDialogLambda extends Lambda implements Function1 {
    public final WallpaperMenuActivity activity;

    public ShowCancelInstallDialogLambda(WallpaperMenuActivity activity) {
        // Arity 1 matches the single wallpaper argument that invoke takes.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object wallpaperArg) {
        // An argument of any other type fails here with ClassCastException.
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        Intrinsics.checkNotNullParameter(wallpaper, "it");
        // The wallpaper must not be null; the check above throws before the dialog is built.
        this.activity.showCancelInstallDialog(wallpaper);
        return Unit.INSTANCE;
    }
}
