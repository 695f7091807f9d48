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
public final class DowngradeApplyWallpaperLambda extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity $activity;

    public DowngradeApplyWallpaperLambda(WallpaperMenuDowngradeActivity wallpaperMenuDowngradeActivity) {
        super(1);
        this.$activity = wallpaperMenuDowngradeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Wallpaper wallpaper = (Wallpaper) obj;
        Intrinsics.checkNotNullParameter(wallpaper, "it");
        this.$activity.showCancelInstallDialog(wallpaper);
        return Unit.INSTANCE;
    }
}
