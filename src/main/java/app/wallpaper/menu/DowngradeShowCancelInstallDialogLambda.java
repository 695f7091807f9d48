/*
 * A one-argument Kotlin function object bound to one downgrade activity at construction. invoke
 * casts its argument to Wallpaper, forwards it to showCancelInstallDialog, and returns Unit, so it
 * fits callers that expect a (Wallpaper) -> Unit.
 */
package app.wallpaper.menu;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the cancel-install dialog of the downgrade activity for the given wallpaper; a null
 * wallpaper throws before the dialog.
 */
public final class DowngradeShowCancelInstallDialogLambda extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity activity;

    public DowngradeShowCancelInstallDialogLambda(WallpaperMenuDowngradeActivity activity) {
        // 1 is the arity reported to Kotlin's Lambda base.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object wallpaperArg) {
        // An argument that is not a Wallpaper fails here with ClassCastException, before the null
        // check runs.
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        Intrinsics.checkNotNullParameter(wallpaper, "it");
        this.activity.showCancelInstallDialog(wallpaper);
        return Unit.INSTANCE;
    }
}
