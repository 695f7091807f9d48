/*
 * A coroutine block that logs at debug level and hands a WallpaperConfig to the activity's preview
 * fragment through updateConfig. invoke builds a fresh copy through create and runs it with Unit.
 * The body has no suspension point, so one call runs it to completion and returns Unit.
 */
package app.wallpaper.menu;

import android.util.Log;

import com.motorola.livewallpaper3.ui.menu.WatercolorCustomizationActivity;


import app.animation.config.WallpaperConfig;
import app.wallpaper.libgdx.GdxWallpaperFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.motorola.livewallpaper3.ui.menu.WatercolorCustomizationActivity$updateEffect$2$1", f = "WatercolorCustomizationActivity.kt", l = {}, m = "invokeSuspend")
public final class NotifyWallpaperConfigChange extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WatercolorCustomizationActivity activity;
    public final WallpaperConfig wallpaperConfig;

    public NotifyWallpaperConfigChange(WatercolorCustomizationActivity activity, WallpaperConfig wallpaperConfig, Continuation<? super NotifyWallpaperConfigChange> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the captured activity and config into a new instance bound to the given
        // continuation; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new NotifyWallpaperConfigChange(this.activity, this.wallpaperConfig, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((NotifyWallpaperConfigChange) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before the log or the config update.
        kotlin.ResultKt.throwOnFailure(result);
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "WatercolorCustomizationActivity" + "] " + "Notify wallpaperConfig change ...");
        }
        this.activity.getPreviewFragment().updateConfig(this.wallpaperConfig);
        return Unit.INSTANCE;
    }
}
