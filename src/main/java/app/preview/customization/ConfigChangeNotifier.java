/*
 * Runs as a coroutine body that pushes a new wallpaper configuration to a customization preview
 * activity. create builds a fresh copy bound to the same activity and config, invoke starts that
 * copy, and invokeSuspend does all the work in one pass without suspending. It hands the config to
 * the activity's preview config, then publishes the config's static image bitmap, or null, to the
 * view model's bitmap LiveData. Because that publish uses setValue, the body must run on the main
 * thread.
 */
package app.preview.customization;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity;

import app.animation.config.StaticImageConfig;
import app.animation.config.WallpaperConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity$updateEffect$2$1", f = "CustomizationWallpaperPreviewActivity.kt", l = {}, m = "invokeSuspend")
public final class ConfigChangeNotifier extends SuspendLambda implements Function2 {
    public final CustomizationWallpaperPreviewActivity activity;
    public final WallpaperConfig wallpaperConfig;

    public ConfigChangeNotifier(CustomizationWallpaperPreviewActivity activity, WallpaperConfig wallpaperConfig, Continuation<? super ConfigChangeNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets its own instance carrying the same activity and config; the value
        // argument is not used.
        return (Continuation<Unit>) (Continuation) (new ConfigChangeNotifier(this.activity, this.wallpaperConfig, (Continuation) continuation));
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is not used by the body; Unit is passed in as the initial result.
        return ((ConfigChangeNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This stays null when the config has no static image, so bitmapData.setValue receives null in
        // that case.
        Bitmap bitmap = null;
        // Rethrows if the coroutine was resumed with a failure, so neither update below happens.
        ResultKt.throwOnFailure(result);
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationWallpaperPreviewActivity] " + "Notify wallpaperConfig change ...");
        }
        // The preview config is updated before the bitmap is published, so bitmap observers run
        // after the preview already holds the new config.
        CustomizationWallpaperPreviewActivity.access$getActivityPreviewConfig(this.activity).updateWallpaperConfig(this.wallpaperConfig);
        MutableLiveData<Bitmap> bitmapData = this.activity.getViewModel().bitmap;
        StaticImageConfig staticImage = this.wallpaperConfig.getStaticImage();
        if (staticImage != null) {
            bitmap = staticImage.getTextureBitmap();
        }

        bitmapData.setValue(bitmap);
        return Unit.INSTANCE;
    }
}
