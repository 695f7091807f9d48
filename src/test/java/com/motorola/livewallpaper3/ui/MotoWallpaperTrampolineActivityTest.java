/*
 * Checks how MotoWallpaperTrampolineActivity routes on its LAUNCH_FROM extra. "lock" and "home"
 * open a preview that depends on the current wallpaper, "photo" goes through the image permission
 * and picker, and any other value, or none, only finishes. launch() builds and fully sets up the
 * activity. awaitStarted() polls where the activity does IO before starting the next one.
 * currentLiveWallpaper() sets the live wallpaper that ShadowWallpaperManager reports.
 * SystemWallpaperShadow and OsDupShadow are installed for every test in the class.
 */
package com.motorola.livewallpaper3.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import app.wallpaper.EffectType;
import app.wallpaper.ImageSource;
import app.wallpaper.ImageSourceType;
import app.wallpaper.WallpaperEffect;
import app.wallpaper.core.common.PreferenceHolder;
import app.wallpaper.data.ImageDataSourceImpl;
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity;
import com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity;
import com.motorola.livewallpaper3.ui.preview.live.LiveWallpaperPreviewActivity;
import com.motorola.livewallpaper3.ui.preview.statik.StaticWallpaperPreviewActivity;
import java.io.File;
import java.io.FileOutputStream;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import testing.AppTestRunner;
import testing.OsDupShadow;
import testing.SystemWallpaperShadow;

@RunWith(AppTestRunner.class)
@Config(shadows = {SystemWallpaperShadow.class, OsDupShadow.class})
public class MotoWallpaperTrampolineActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // setup() takes the activity through create, start and resume, so the routing has already run
    // when this returns.
    static ActivityController<MotoWallpaperTrampolineActivity> launch(String from) {
        return Robolectric.buildActivity(MotoWallpaperTrampolineActivity.class,
                new Intent().putExtra("LAUNCH_FROM", from)).setup();
    }

    /** Runs the main looper until the activity started another one (the IO work may take a while). */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // At most 200 tries, 20 ms apart, which is about 4 s, idling the main looper each time
        // before looking.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /** A WallpaperInfo for a service of this app, as the system reports the current live wallpaper. */
    public static WallpaperInfo currentLiveWallpaper(String serviceClass) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.motorola.livewallpaper3";
        resolveInfo.serviceInfo.name = serviceClass;
        resolveInfo.serviceInfo.applicationInfo = new ApplicationInfo();
        // The empty strings and zero ints are written in the order that WallpaperInfo's creator
        // reads them before the ResolveInfo. The ResolveInfo's package and class name then become
        // the wallpaper's component.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null);
        for (int i = 0; i < 7; i++) parcel.writeInt(0);
        parcel.writeString(null);
        parcel.writeInt(0);
        parcel.writeInt(0);
        resolveInfo.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads it from its start.
        parcel.setDataPosition(0);
        WallpaperInfo info = WallpaperInfo.CREATOR.createFromParcel(parcel);
        // The shadow keeps the info in a static field, which getWallpaperInfo reports from then
        // on.
        ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "wallpaperInfo", info);
        return info;
    }

    @Test
    public void lockWithItsOwnWallpaperOpensTheStaticPreviewOfThatImage() throws Exception {
        // A 30 by 20 bitmap is set only for the lock screen. The width read back further down
        // shows that this is the image stored in memory.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), null, false, WallpaperManager.FLAG_LOCK);
        currentLiveWallpaper("com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService");
        ActivityController<MotoWallpaperTrampolineActivity> controller = launch("lock");

        Intent started = awaitStarted(controller.get());
        assertEquals(StaticWallpaperPreviewActivity.class.getName(), started.getComponent().getClassName());
        ImageSource source = (ImageSource) started.getSerializableExtra("image_source");
        assertEquals(ImageSourceType.MEM, source.type);
        // runBlocking is called from Java with the suspend lambda's continuation passed straight
        // on to readImage.
        Bitmap stored = (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ImageDataSourceImpl.Companion.getInstance(app).readImage(source, continuation));
        assertEquals(30, stored.getWidth());
        // Finishing follows the IO, so the test waits up to about 1 s for it.
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) Thread.sleep(10);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void homeWithoutLiveWallpaperOpensTheStaticPreview() throws Exception {
        // No live wallpaper is reported in this test, so "home" falls back to the system bitmap.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), null, false, WallpaperManager.FLAG_SYSTEM);
        Intent started = awaitStarted(launch("home").get());
        assertEquals(StaticWallpaperPreviewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void homeWithTheCustomWallpaperOpensItsPreview() {
        currentLiveWallpaper("com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService");
        ActivityController<MotoWallpaperTrampolineActivity> controller = launch("home");
        // This route involves no IO, so the next activity is already recorded right after setup.
        assertEquals(CustomizationWallpaperPreviewActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void homeWithAnotherLiveWallpaperOpensTheSystemPreviewOrTheEmbeddedOne() {
        WallpaperInfo info = currentLiveWallpaper("com.motorola.livewallpaper3.wallpapers.WavesWallpaperService");
        Intent system = shadowOf(launch("home").get()).getNextStartedActivity();
        // Without BIND_WALLPAPER the activity is expected to hand the component to the system's
        // live wallpaper action.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, system.getAction());
        assertEquals(info.getComponent(), system.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(app).grantPermissions(Manifest.permission.BIND_WALLPAPER);
        // With the permission granted, a second launch opens the app's own live preview, which
        // carries the full WallpaperInfo.
        Intent embedded = shadowOf(launch("home").get()).getNextStartedActivity();
        assertEquals(LiveWallpaperPreviewActivity.class.getName(), embedded.getComponent().getClassName());
        assertEquals(info.getComponent(), ((WallpaperInfo) embedded.getParcelableExtra("android.live_wallpaper.info")).getComponent());
    }

    @Test
    public void anotherLaunchValueOnlyFinishes() {
        ActivityController<MotoWallpaperTrampolineActivity> controller = launch("settings");
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutLaunchFromItOnlyFinishesAndCloses() {
        ActivityController<MotoWallpaperTrampolineActivity> controller =
                Robolectric.buildActivity(MotoWallpaperTrampolineActivity.class, new Intent()).setup();
        assertTrue(controller.get().isFinishing());
        // Taking the finished activity through the rest of its lifecycle must not throw.
        controller.pause().stop().destroy();
    }

    @Test
    public void launchFromThatIsNoStringOnlyFinishes() {
        // An int under the key is treated like a missing value.
        ActivityController<MotoWallpaperTrampolineActivity> controller =
                Robolectric.buildActivity(MotoWallpaperTrampolineActivity.class, new Intent().putExtra("LAUNCH_FROM", 1)).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void photoWithPermissionPicksAnImageAndOpensCustomization() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A real PNG is written, so the picked image can be decoded into the in-memory source.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MotoWallpaperTrampolineActivity activity = launch("photo").get();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        assertEquals("image/*", picker.getType());

        // The picker's result is handed back with the file's URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent started = awaitStarted(activity);
        assertEquals(CustomizationActivity.class.getName(), started.getComponent().getClassName());
        WallpaperEffect effect = (WallpaperEffect) started.getSerializableExtra("wallpaper_effect");
        assertEquals(EffectType.NO_EFFECT, effect.effect);
        assertEquals(ImageSourceType.MEM, effect.imageSource.type);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) Thread.sleep(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoDeniedRecordsThatTheUserWasAsked() throws Exception {
        MotoWallpaperTrampolineActivity activity = launch("photo").get();
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is recorded asynchronously, so the test polls up to 200 times, 10 ms apart.
        for (int i = 0; i < 200 && !new PreferenceHolder(app).isUserAsked(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(new PreferenceHolder(app).isUserAsked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoWithRationaleDueOrAfterADenialOffersAppSettings() {
        // The settings dialog has two triggers: a rationale that is due, or no rationale but a
        // user who was already asked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        offersAppSettings();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false);
        new PreferenceHolder(app).setUserBeenAsked(true);
        offersAppSettings();
    }

    private void offersAppSettings() {
        MotoWallpaperTrampolineActivity activity = launch("photo").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is expected to open this app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.motorola.livewallpaper3", settings.getDataString());
    }
}
