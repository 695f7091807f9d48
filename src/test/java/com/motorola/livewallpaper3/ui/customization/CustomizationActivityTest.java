/*
 * Robolectric tests that drive CustomizationActivity from start to finish: a uniform grey 40x30
 * photo is saved through ImageDataSourceImpl, the activity is built from an intent for it, and the
 * tests click the effect, crop, seek bar and apply controls. Loading and saving finish
 * asynchronously, so every check goes through await, which drains the main looper and sleeps in
 * turn until a condition holds. Results are read back from the activity's preview wallpaper, the
 * shadowed WallpaperManager, the package manager, the started intents and the effect data source's
 * stored state.
 */
package com.motorola.livewallpaper3.ui.customization;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.trampoline.SetWallpaperDialogFragment;
import app.wallpaper.EffectType;
import app.wallpaper.ImageSource;
import app.wallpaper.ImageSourceType;
import app.wallpaper.WallpaperEffect;
import app.wallpaper.data.ImageDataSourceImpl;
import app.wallpaper.data.WallpaperEffectDataSourceImpl;
import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testing.ActivityDisplayShadow;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
@Config(shadows = ActivityDisplayShadow.class)
public class CustomizationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 1000 times, each round running queued main-looper work and then sleeping 10 ms,
     * which gives a condition roughly 10 seconds of real time; the final assertTrue turns a
     * timeout into a test failure instead of returning quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ImageSource pickedImage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        // saveImage is a suspend function, so Java calls it with the continuation that runBlocking
        // supplies, and the call blocks until the saved ImageSource comes back.
        return (ImageSource) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ImageDataSourceImpl.Companion.getInstance(app).saveImage(new ImageSource("", ImageSourceType.MEM), photo, continuation));
    }

    /** Opened as the photo picker's trampoline opens it, or with the given effect. */
    private CustomizationActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, but the preview's wallpaper
        // is only available later, so open waits for getWallpaper before any test touches it.
        CustomizationActivity activity = Robolectric.buildActivity(CustomizationActivity.class, intent).setup().get();
        await(() -> activity.getWallpaper() != null);
        return activity;
    }

    private void chooseEffect(CustomizationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.effect_button_list);
        // RecyclerView only creates view holders during layout, so measuring it and laying it out
        // in a 2000x300 box makes findViewHolderForAdapterPosition return a holder instead of
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.effect_icon).performClick();
    }

    private void chooseDestination(CustomizationActivity activity, int button) {
        // The dialog fragment is added by a transaction posted to the main looper; idling first
        // lets it commit, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialogFragment dialog = (SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
        dialog.getDialog().findViewById(button).performClick();
    }

    @Test
    public void eachEffectChangesThePreview() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        RecyclerView list = activity.findViewById(R.id.effect_button_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(activity.getWallpaper().staticImage.getTextureBitmap());
        // Positions 1, 2 and 3 are each confirmed by a different preview field becoming non-null:
        // zoomAnimation, perspectiveMovement and ripple.
        chooseEffect(activity, 1);
        await(() -> activity.getWallpaper().zoomAnimation != null);
        chooseEffect(activity, 2);
        await(() -> activity.getWallpaper().perspectiveMovement != null);
        chooseEffect(activity, 3);
        await(() -> activity.getWallpaper().ripple != null);
    }

    @Test
    public void theSwayHintStaysAwayOnceDismissed() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        // Position 2 brings up the sway hint. Once it is confirmed, the info button is present and
        // the dismissal is stored under PERSPECTIVE, which the await reads back from the data
        // source.
        chooseEffect(activity, 2);
        await(() -> activity.findViewById(R.id.effect_sway_hint_confirm) != null);
        activity.findViewById(R.id.effect_sway_hint_confirm).performClick();
        assertNotNull(activity.findViewById(R.id.effect_info_button));
        await(() -> (Boolean) runBlocking((scope, continuation) ->
                WallpaperEffectDataSourceImpl.Companion.getInstance(app).isHintDismissed("PERSPECTIVE", continuation)));
    }

    /**
     * BooleanSupplier lambdas cannot throw checked exceptions, so an InterruptedException from
     * runBlocking is rethrown as an AssertionError.
     */
    private static Object runBlocking(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cropReplacesThePreviewImage() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        activity.findViewById(R.id.crop_button).performClick();
        // The finish button belongs to the crop fragment and is clicked only once that fragment
        // has resumed.
        await(() -> activity.croppableWallpaperPreviewFragment.isResumed());
        activity.findViewById(R.id.finish_crop_button).performClick();
        // The crop keeps the screen's shape, narrower than the 40x30 photo
        await(() -> activity.getWallpaper().staticImage.getTextureBitmap().getWidth() < 40);
    }

    @Test
    public void applyWithoutEffectSetsTheStillImage() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        activity.findViewById(R.id.apply_button).performClick();
        chooseDestination(activity, R.id.set_home_wallpaper_button);
        // Choosing the home button ends with the activity finishing and the shadow
        // WallpaperManager holding a bitmap for FLAG_SYSTEM.
        await(activity::isFinishing);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void applyingAPhotoThatCannotBeReadEndsTheLoading() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, new ImageSource("content://media/external/images/media/404", ImageSourceType.URI)));
        activity.findViewById(R.id.apply_button).performClick();
        chooseDestination(activity, R.id.set_home_wallpaper_button);
        // The fixed 500 ms sleep gives the failing background read of the unreadable photo time to
        // end, and idling then runs its main-thread callback; after that the progress bar must be
        // gone rather than left spinning.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void savingAnEffectOnAPhotoThatCannotBeReadEndsTheLoading() throws Exception {
        // Here the intent carries a ready WallpaperEffect extra instead of going through
        // createIntent, so apply saves a ZOOM_INOUT effect on an unreadable photo, and the failure
        // must still hide the progress bar.
        CustomizationActivity activity = open(new Intent(app, CustomizationActivity.class).putExtra("wallpaper_effect",
                new WallpaperEffect(new ImageSource("content://media/external/images/media/404", ImageSourceType.URI), EffectType.ZOOM_INOUT, false)));
        activity.findViewById(R.id.apply_button).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void applyZoomSavesTheCustomLiveWallpaperAndSetsIt() throws Exception {
        // With SET_WALLPAPER_COMPONENT granted, the activity sets the live wallpaper itself after
        // the destination dialog, instead of handing off to the system preview as the test below
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        chooseEffect(activity, 1);
        await(() -> activity.getWallpaper().zoomAnimation != null);
        activity.findViewById(R.id.apply_button).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog") != null);
        chooseDestination(activity, R.id.set_both_wallpaper_button);
        await(activity::isFinishing);
        // observeEffects suspends and returns a StateFlow whose current value is the saved effect;
        // its image is stored as a FILE source, although the picked photo was a MEM one.
        WallpaperEffect saved = ((StateFlow<WallpaperEffect>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                WallpaperEffectDataSourceImpl.Companion.getInstance(app).observeEffects(continuation))).getValue();
        assertEquals(EffectType.ZOOM_INOUT, saved.effect);
        assertEquals(ImageSourceType.FILE, saved.imageSource.type);
        // Applying enables the customization service component and makes it the current live
        // wallpaper.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(CustomizationWallpaperService.Companion.getComponent()));
        assertEquals(CustomizationWallpaperService.Companion.getComponent(), WallpaperManager.getInstance(app).getWallpaperInfo().getComponent());
    }

    @Test
    public void withoutThePermissionTheSystemPreviewOfTheServiceOpens() throws Exception {
        CustomizationActivity activity = open(CustomizationActivity.Companion.createIntent(app, pickedImage()));
        chooseEffect(activity, 3);
        await(() -> activity.getWallpaper().ripple != null);
        activity.findViewById(R.id.apply_button).performClick();
        await(activity::isFinishing);
        // Without the permission no destination is asked for: the activity finishes after starting
        // the system's change-live-wallpaper screen, with the service component as its extra.
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, system.getAction());
        assertEquals(CustomizationWallpaperService.Companion.getComponent(), system.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIntensitySeekBarBrightensTheImage() throws Exception {
        CustomizationActivity activity = open(new Intent(app, CustomizationActivity.class)
                .putExtra("wallpaper_effect", new WallpaperEffect(pickedImage(), EffectType.BRIGHTNESS, false)));
        SeekBar seekBar = activity.findViewById(R.id.seek_bar_effect_intensity);
        seekBar.setProgress(20);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked directly, as
        // if a drag had ended. The test expects the grey channel of 100 to read 120 after a
        // progress of 20.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        await(() -> Color.red(activity.getWallpaper().staticImage.getTextureBitmap().getPixel(5, 5)) == 120);
    }

    @Test
    public void theIntensitySeekBarOnAPhotoThatCannotBeReadEndsTheLoading() throws Exception {
        // Both effects that use the intensity bar are tried on an unreadable photo; the type name
        // is the assertion message, so a failure shows which one left the loading bar visible.
        for (EffectType type : new EffectType[] {EffectType.BLUR, EffectType.BRIGHTNESS}) {
            CustomizationActivity activity = open(new Intent(app, CustomizationActivity.class).putExtra("wallpaper_effect",
                    new WallpaperEffect(new ImageSource("content://media/external/images/media/404", ImageSourceType.URI), type, false)));
            SeekBar seekBar = activity.findViewById(R.id.seek_bar_effect_intensity);
            seekBar.setProgress(20);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(type.name(), View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        }
    }
}
