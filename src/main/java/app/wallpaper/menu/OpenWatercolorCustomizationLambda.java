/*
 * A one-argument function object for the gallery's wallpaper-chosen callback. invoke checks that
 * the argument is a non-null Wallpaper. It then launches a coroutine in the activity's lifecycle
 * scope that calls the suspending openWatercolorCustomizationInBackground. It returns Unit at
 * once, without waiting for that work.
 */
package app.wallpaper.menu;

import androidx.lifecycle.LifecycleOwnerKt;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs when a wallpaper is chosen, but ignores which one; it only starts
 * openWatercolorCustomizationInBackground for the activity.
 */
public final class OpenWatercolorCustomizationLambda extends Lambda implements Function1 {
    public final WallpaperMenuActivity activity;

    public OpenWatercolorCustomizationLambda(WallpaperMenuActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object wallpaper) {
        // Throws before launching when the argument is null, so no coroutine starts.
        Intrinsics.checkNotNullParameter((Wallpaper) wallpaper, "it");
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OpenWatercolorCustomizationCoroutineKt.openWatercolorCustomizationInBackground(this.activity, continuation));
        return Unit.INSTANCE;
    }
}
