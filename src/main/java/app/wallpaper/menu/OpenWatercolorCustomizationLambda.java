package app.wallpaper.menu;

import androidx.lifecycle.LifecycleOwnerKt;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import d.c.a.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a wallpaper is chosen, but ignores which one; it only starts
 * openWatercolorCustomizationInBackground for the activity.
 */
public final class OpenWatercolorCustomizationLambda extends Lambda implements Function1 {
    public final WallpaperMenuActivity activity;

    public OpenWatercolorCustomizationLambda(WallpaperMenuActivity wallpaperMenuActivity) {
        super(1);
        this.activity = wallpaperMenuActivity;
    }

    @Override
    public final Object invoke(Object wallpaper) {
        Intrinsics.checkNotNullParameter((Wallpaper) wallpaper, "it");
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        e_2.c0(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> OpenWatercolorCustomizationCoroutineKt.openWatercolorCustomizationInBackground(this.activity, continuation), 3, null);
        return Unit.INSTANCE;
    }
}
