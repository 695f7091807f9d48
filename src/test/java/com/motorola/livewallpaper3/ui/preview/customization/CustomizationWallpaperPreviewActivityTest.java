/*
 * Tests of the preview for the custom live wallpaper. currentCustomWallpaper makes the custom
 * service the current live wallpaper and stores a ripple effect over a freshly saved bitmap. open
 * then launches the preview and gives its loading time to settle. The tests check four cases:
 * saving with permission persists the image as a file along with the effect and enables the
 * service; choosing both screens clears a separate lock bitmap; apply forwards the current effect
 * to CustomizationActivity; and saving without permission starts the system preview for the
 * service.
 */
package com.motorola.livewallpaper3.ui.preview.customization;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import app.trampoline.SetWallpaperDialogFragment;
import app.wallpaper.EffectType;
import app.wallpaper.ImageSource;
import app.wallpaper.ImageSourceType;
import app.wallpaper.WallpaperEffect;
import app.wallpaper.data.ImageDataSourceImpl;
import app.wallpaper.data.WallpaperEffectDataSource;
import app.wallpaper.data.WallpaperEffectDataSourceImpl;
import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivityTest;
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CustomizationWallpaperPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The custom live wallpaper is current, with a rippled photo saved as its effect. */
    private WallpaperEffect currentCustomWallpaper() throws Exception {
        // currentLiveWallpaper comes from the trampoline test class, so both test classes put a
        // live wallpaper in place the same way.
        MotoWallpaperTrampolineActivityTest.currentLiveWallpaper(CustomizationWallpaperService.class.getName());
        WallpaperEffectDataSource effects = WallpaperEffectDataSourceImpl.Companion.getInstance(app);
        // Java reaches the suspend saveImage through BuildersKt.runBlocking: the lambda receives a
        // continuation and passes it as the suspend function's last argument, and the untyped
        // result is cast to ImageSource.
        ImageSource image = (ImageSource) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ImageDataSourceImpl.Companion.getInstance(app).saveImage(new ImageSource("", ImageSourceType.MEM), Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), continuation));
        // The effect keeps the source returned by saveImage, not the empty MEM one that went in.
        WallpaperEffect effect = new WallpaperEffect(image, EffectType.RIPPLE, true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> effects.saveEffect(effect, continuation));
        return effect;
    }

    private CustomizationWallpaperPreviewActivity open() throws Exception {
        CustomizationWallpaperPreviewActivity activity = Robolectric.buildActivity(CustomizationWallpaperPreviewActivity.class,
                new Intent(app, CustomizationWallpaperPreviewActivity.class)).setup().get();
        // The sleep gives background loading a chance to post its results, and the idle then runs
        // them before the test clicks anything.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savingPersistsTheImageAndTheEffectAndEnablesTheService() throws Exception {
        currentCustomWallpaper();
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        CustomizationWallpaperPreviewActivity activity = open();
        activity.findViewById(R.id.save_button).performClick();
        // Robolectric reports a lock screen wallpaper id (0), so the destination is asked for
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag, so a change to that tag breaks these lookups.
        SetWallpaperDialogFragment dialog = (SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.set_lock_wallpaper_button).getVisibility());
        dialog.getDialog().findViewById(R.id.set_both_wallpaper_button).performClick();
        // This polls up to 200 times with 10 ms sleeps, about 2 seconds, idling the main looper
        // each time and stopping early once the activity finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        // Here observeEffects is called as a suspend function returning a StateFlow, and getValue
        // reads its current effect.
        WallpaperEffect saved = ((StateFlow<WallpaperEffect>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                WallpaperEffectDataSourceImpl.Companion.getInstance(app).observeEffects(continuation))).getValue();
        assertEquals(EffectType.RIPPLE, saved.effect);
        // The effect was stored with a MEM source, but what was saved points to a FILE that must
        // exist on disk.
        assertEquals(ImageSourceType.FILE, saved.imageSource.type);
        assertTrue(new File(saved.imageSource.path).exists());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(CustomizationWallpaperService.Companion.getComponent()));
    }

    @Test
    public void bothScreensChosenPutsTheCustomWallpaperOnTheLockScreenToo() throws Exception {
        currentCustomWallpaper();
        // This gives the lock screen a bitmap of its own, so there is something for the
        // both-screens choice to replace.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), null, false, WallpaperManager.FLAG_LOCK);
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        CustomizationWallpaperPreviewActivity activity = open();
        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog"))
                .getDialog().findViewById(R.id.set_both_wallpaper_button).performClick();
        // The loop only sleeps for up to about 2 seconds, waiting for the lock bitmap to clear;
        // the assertion after it fails if the bitmap never clears.
        for (int i = 0; i < 200 && shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK) != null; i++) {
            Thread.sleep(10);
        }
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void applyOpensCustomizationWithTheCurrentEffect() throws Exception {
        WallpaperEffect effect = currentCustomWallpaper();
        CustomizationWallpaperPreviewActivity activity = open();
        activity.findViewById(R.id.apply_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizationActivity.class.getName(), started.getComponent().getClassName());
        // The started intent must carry an effect equal to the one stored by
        // currentCustomWallpaper.
        assertEquals(effect, started.getSerializableExtra("wallpaper_effect"));
        // Apply also closes the preview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThePermissionSavingOpensTheSystemPreviewOfTheService() throws Exception {
        currentCustomWallpaper();
        CustomizationWallpaperPreviewActivity activity = open();
        activity.findViewById(R.id.save_button).performClick();
        // No permission was granted, so the click starts the system preview at once and the intent
        // is read without idling the looper.
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", system.getAction());
        assertEquals(CustomizationWallpaperService.Companion.getComponent(),
                system.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }
}
