package app.customization.ui;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;

import app.animation.config.StaticImageConfig;
import app.animation.config.SwipeImageConfig;
import app.animation.config.WallpaperConfig;

import f.k.d_2;
import f.k.j.a.e_2;
import f.k.j.a.h_2;
import kotlin.jvm.functions.Function2;

import g.a.b0;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine body that pushes a new WallpaperConfig to the activity's listeners, its wallpaper
 * field and the preview bitmap.
 */
@e_2(c = "com.motorola.livewallpaper3.ui.customization.CustomizationActivity$updateEffect$2$1", f = "CustomizationActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateEffectLambda extends h_2 implements Function2 {
    public final CustomizationActivity activity;

    public final WallpaperConfig wallpaperConfig;

    public UpdateEffectLambda(CustomizationActivity activity, WallpaperConfig wallpaperConfig, d_2<? super UpdateEffectLambda> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public final d_2<Unit> a(Object value, d_2<?> completion) {
        // Each start gets a fresh instance holding the same activity and config.
        return (d_2<Unit>) (d_2) new UpdateEffectLambda(activity, wallpaperConfig, (d_2) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UpdateEffectLambda) a((b0) p1, (d_2) p2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        ResultKt.throwOnFailure(result);
        String tag = "MLW3";
        String message = "[CustomizationActivity] Notify wallpaperConfig change ...";
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }

        // Listeners are told before activity.wallpaper is replaced, so during this callback that
        // field still holds the previous config.
        CustomizationActivity.configOf(activity).onWallpaperConfigChanged(wallpaperConfig);
        activity.wallpaper = wallpaperConfig;
        SwipeImageConfig swipeImage = wallpaperConfig.getSwipeImage();
        Bitmap bitmap = null;
        MutableLiveData<Bitmap> liveBitmap;
        // A swipe texture wins; the static texture is used only when the swipe image or its bitmap
        // is null.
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
        // bitmap stays null when the chosen source has none, and that null is still passed on.
        liveBitmap.setValue(bitmap);

        return Unit.INSTANCE;
    }
}
