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
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the new WallpaperConfig to the preview fragment. It has no suspension
 * points, so it finishes in one step.
 */
@DebugMetadata(c = "com.motorola.livewallpaper3.ui.menu.WatercolorCustomizationActivity$updateEffect$2$1", f = "WatercolorCustomizationActivity.kt", l = {}, m = "invokeSuspend")
public final class NotifyWallpaperConfigChange extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WatercolorCustomizationActivity this$0;
    public final WallpaperConfig wallpaper;

    public NotifyWallpaperConfigChange(WatercolorCustomizationActivity watercolorCustomizationActivity, WallpaperConfig wallpaperConfig, Continuation<? super NotifyWallpaperConfigChange> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = watercolorCustomizationActivity;
        this.wallpaper = wallpaperConfig;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance holding the same activity and config, so runs share no
        // state.
        return (Continuation<Unit>) (Continuation) new NotifyWallpaperConfigChange(this.this$0, this.wallpaper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((NotifyWallpaperConfigChange) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in on resumption is rethrown here, before any work.
        kotlin.ResultKt.throwOnFailure(obj);
        Intrinsics.checkNotNullParameter("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "WatercolorCustomizationActivity" + "] " + "Notify wallpaperConfig change ...");
        }
        this.this$0.getPreviewFragment().updateConfig(this.wallpaper);
        return Unit.INSTANCE;
    }
}
