package app.preview.customization;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity;

import app.animation.config.StaticImageConfig;
import app.animation.config.WallpaperConfig;

import f.k.d_2;
import f.k.j.a.e_2;
import f.k.j.a.h_2;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Sends a changed WallpaperConfig to the activity's preview config, then passes the config's
 * texture bitmap to the view model.
 */
@e_2(c = "com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity$updateEffect$2$1", f = "CustomizationWallpaperPreviewActivity.kt", l = {}, m = "invokeSuspend")
public final class ConfigChangeNotifier extends h_2 implements Function2 {
    public final CustomizationWallpaperPreviewActivity activity;
    public final WallpaperConfig wallpaperConfig;

    public ConfigChangeNotifier(CustomizationWallpaperPreviewActivity activity, WallpaperConfig wallpaperConfig, d_2<? super ConfigChangeNotifier> continuation) {
        super(2, (d_2) continuation);
        this.activity = activity;
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public final d_2<Unit> a(Object value, d_2<?> continuation) {
        return (d_2<Unit>) (d_2) (new ConfigChangeNotifier(this.activity, this.wallpaperConfig, (d_2) continuation));
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ConfigChangeNotifier) a(scope, (d_2) continuation)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object result) {
        // This stays null when the config has no static image, so bitmapData.j receives null in
        // that case.
        Bitmap bitmap = null;
        ResultKt.throwOnFailure(result);
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationWallpaperPreviewActivity] " + "Notify wallpaperConfig change ...");
        }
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
