package com.motorola.livewallpaper3.ui.preview.statik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import app.trampoline.SetWallpaperDialogFragment;
import app.wallpaper.EffectType;
import app.wallpaper.ImageSource;
import app.wallpaper.ImageSourceType;
import app.wallpaper.WallpaperEffect;
import app.wallpaper.core.WallpaperGlobals;
import app.wallpaper.data.ImageDataSource2;
import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;
import com.motorola.livewallpaper3.wallpapers.TitanWallpaperService;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StaticWallpaperPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StaticWallpaperPreviewActivity activity;

    /** Opens the preview as the trampoline does: the image stored as MEM, its source in the intent. */
    @Before
    public void openPreviewOfAStoredImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ImageSource source = (ImageSource) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ImageDataSource2.Companion.getInstance(app).saveImage(new ImageSource("", ImageSourceType.MEM), image, continuation));
        activity = Robolectric.buildActivity(StaticWallpaperPreviewActivity.class,
                new Intent(app, StaticWallpaperPreviewActivity.class).putExtra("image_source", source)).setup().get();
        for (int i = 0; i < 100 && activity.getViewModel().bitmap.getValue() == null; i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SetWallpaperDialogFragment chooseDestination(int button) throws Exception {
        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialogFragment dialog = (SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
        dialog.getDialog().findViewById(button).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return dialog;
    }

    @Test
    public void cropThenSetOnTheLockScreen() throws Exception {
        activity.findViewById(R.id.crop_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finish_crop_button).getVisibility());
        assertNotNull(activity.croppedBitmap);

        chooseDestination(R.id.set_lock_wallpaper_button);
        assertSame(activity.croppedBitmap, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withALiveWallpaperOnBothScreensTheHomeOptionIsHidden() {
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, TitanWallpaperService.class));
        ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "lockScreenId", -1); // no lock wallpaper of its own
        assertTrue(activity.getWallpaperManager().isLive());
        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialogFragment dialog = (SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.set_home_wallpaper_button).getVisibility());
    }

    @Test
    public void applyOpensCustomizationWithoutEffect() {
        assertEquals(app.getString(R.string.add_effects_label), ((android.widget.Button) activity.findViewById(R.id.apply_button)).getText().toString());
        activity.findViewById(R.id.apply_button).performClick();
        WallpaperEffect effect = (WallpaperEffect) shadowOf(activity).getNextStartedActivity().getSerializableExtra("wallpaper_effect");
        assertEquals(EffectType.NO_EFFECT, effect.effect);
        assertEquals(activity.getViewModel().effectSelection, effect.imageSource);
    }

    @Test
    public void onRestrictedProductsSettingTheWallpaperTurnsTheLockCarouselOff() throws Exception {
        ReflectionHelpers.setStaticField(WallpaperGlobals.class, "restrictedProduct", LazyKt.lazy(() -> true));
        Settings.System.putInt(app.getContentResolver(), "state_lockscreen_carousel", 1);
        activity.findViewById(R.id.crop_button).performClick();
        chooseDestination(R.id.set_both_wallpaper_button);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "state_lockscreen_carousel", 1));
        assertSame(activity.croppedBitmap, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(activity.croppedBitmap, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
