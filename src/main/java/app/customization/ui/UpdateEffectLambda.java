/*
 * Coroutine body that applies a new WallpaperConfig. It notifies the activity's config holder,
 * stores the config on the activity, and publishes the config's texture bitmap to the view model's
 * LiveData. create builds a fresh instance carrying the same activity and config. invoke runs that
 * copy's invokeSuspend with Unit, so each run starts from a new object.
 */
package app.customization.ui;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;

import app.animation.config.StaticImageConfig;
import app.animation.config.SwipeImageConfig;
import app.animation.config.WallpaperConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.motorola.livewallpaper3.ui.customization.CustomizationActivity$updateEffect$2$1", f = "CustomizationActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateEffectLambda extends SuspendLambda implements Function2 {
    public final CustomizationActivity activity;

    public final WallpaperConfig wallpaperConfig;

    public UpdateEffectLambda(CustomizationActivity activity, WallpaperConfig wallpaperConfig, Continuation<? super UpdateEffectLambda> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateEffectLambda(activity, wallpaperConfig, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateEffectLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension points,
        // so after this check it runs straight through.
        ResultKt.throwOnFailure(result);
        String tag = "MLW3";
        String message = "[CustomizationActivity] Notify wallpaperConfig change ...";
        // The log call is only made when the MLW3 tag is enabled at DEBUG.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }

        // The notification comes before the field update, so it runs while activity.wallpaper
        // still holds the previous config.
        CustomizationActivity.configOf(activity).onWallpaperConfigChanged(wallpaperConfig);
        activity.wallpaper = wallpaperConfig;
        SwipeImageConfig swipeImage = wallpaperConfig.getSwipeImage();
        Bitmap bitmap = null;
        MutableLiveData<Bitmap> liveBitmap;
        // A swipe image with a texture wins over the static image. With both textures present the
        // swipe bitmap is chosen; with no swipe texture the static one is chosen; with neither,
        // null is chosen.
        if ((swipeImage != null ? swipeImage.getTextureBitmap() : null) != null) {
            liveBitmap = activity.getViewModel().bitmap;
            SwipeImageConfig currentSwipeImage = wallpaperConfig.getSwipeImage();
            if (currentSwipeImage != null) {
                bitmap = currentSwipeImage.getTextureBitmap();
            }
        } else {
            liveBitmap = activity.getViewModel().bitmap;
            StaticImageConfig staticImage = wallpaperConfig.getStaticImage();
            if (staticImage != null) {
                bitmap = staticImage.getTextureBitmap();
            }
        }
        // setValue is used rather than postValue, so this must run on the main thread; a null
        // bitmap is published as is.
        liveBitmap.setValue(bitmap);

        return Unit.INSTANCE;
    }
}
