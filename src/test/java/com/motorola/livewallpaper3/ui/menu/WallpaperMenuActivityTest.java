/*
 * Robolectric tests for WallpaperMenuActivity, which lists installed and available wallpaper
 * modules in two RecyclerViews, and for DownloadService. Downloads go through the split-install
 * manager held by BundleManagerFactory. Tests click tiles, poll with await while looper work and
 * installs progress, and read state from the lists' adapters, the activity's
 * binding.mAvailableWallpapers and each Wallpaper's downloadStatus. Shared helpers mark the
 * network online, lay out a list so its child views exist, install one wallpaper and check the
 * hand-off to the system preview.
 */
package com.motorola.livewallpaper3.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.wallpaper.Wallpaper;
import bundle.install.BundleManagerFactory;
import bundle.install.ModuleStatus;
import bundle.install.WallpaperBundleInstaller;
import bundle.install.WallpaperBundleManagerImpl;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.motorola.livewallpaper3.service.DownloadService;
import host.PlayStoreSplitInstallManager;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class WallpaperMenuActivityTest {
    /**
     * Runs up to 500 rounds, each advancing the main looper by 100 ms and then sleeping 20 ms of
     * real time. It returns the last result instead of asserting, so callers wrap it in
     * assertTrue.
     */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.call();
    }

    /** The device's active network is a validated internet network. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The shadow's capabilities start empty, so INTERNET and VALIDATED are added before they
        // are attached to the current active network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static RecyclerView list(WallpaperMenuActivity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        // Laying the list out in a tall 1080x4000 box makes the RecyclerView create child views
        // for its tiles, so getChildAt(0) returns the first tile.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    @Test
    public void showsInstalledAndAvailableGroups() {
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        // On a fresh start nothing is installed and at least one module is offered.
        assertEquals(0, list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount());
        assertTrue(list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount() > 0);
    }

    @Test
    public void downloadMovesTheTileToInstalled() throws Exception {
        online();
        ActivityController<WallpaperMenuActivity> controller = Robolectric.buildActivity(WallpaperMenuActivity.class).setup();
        WallpaperMenuActivity activity = controller.get();
        RecyclerView available = list(activity, R.id.available_wallpapers_list_view);
        int before = available.getAdapter().getItemCount();
        available.getChildAt(0).findViewById(R.id.download_icon).performClick();
        // A one-element array lets the lambda update it; it records whether any available tile was
        // seen in the DOWNLOADING state with progress above zero while the install is awaited.
        boolean[] progressSeen = {false};
        assertTrue(await(() -> {
            for (Wallpaper w : activity.binding.mAvailableWallpapers) {
                progressSeen[0] |= w.downloadStatus.state == ModuleStatus.DOWNLOADING && w.downloadStatus.progress > 0;
            }
            return list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount() == 1;
        }));
        assertTrue(progressSeen[0]);
        // The downloaded tile leaves the available list as it joins the installed one.
        assertEquals(before - 1, list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount());
        // The download service was bound for the download and is let go once the queue is empty.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    /** A module the store already holds when the gallery opens is listed as installed, not offered again. */
    @Test
    public void installedModulesAreNotOfferedAgain() throws Exception {
        String cloud = string(R.string.cloud_module_name);
        // The module is installed straight through the store manager before the activity exists,
        // and 2 seconds of looper time let that install finish.
        PlayStoreSplitInstallManager.create(RuntimeEnvironment.getApplication()).startInstall(SplitInstallRequest.newBuilder().addModule(cloud).build());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        assertEquals(1, list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount());
        for (Wallpaper wallpaper : activity.binding.mAvailableWallpapers) {
            assertNotEquals(cloud, wallpaper.module);
        }
    }

    /** Downloads the first available wallpaper and returns the activity with it installed. */
    static WallpaperMenuActivity withOneInstalled() throws Exception {
        online();
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        list(activity, R.id.available_wallpapers_list_view).getChildAt(0).findViewById(R.id.download_icon).performClick();
        assertTrue(await(() -> list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount() == 1));
        return activity;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void cancelConfirmedInTheDialogReturnsTheTileToAvailable() throws Exception {
        online();
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        list(activity, R.id.available_wallpapers_list_view).getChildAt(0).findViewById(R.id.download_icon).performClick();
        // The download icon holds a ProgressBar as its first child; waiting for progress above
        // zero makes sure the second click lands on a download in progress.
        assertTrue(await(() -> ((ProgressBar) ((ViewGroup) list(activity, R.id.available_wallpapers_list_view).getChildAt(0)
                .findViewById(R.id.download_icon)).getChildAt(0)).getProgress() > 0));
        // Clicking the icon again during the download opens an AlertDialog, and its negative
        // button leads to the CANCELED state.
        list(activity, R.id.available_wallpapers_list_view).getChildAt(0).findViewById(R.id.download_icon).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> activity.binding.mAvailableWallpapers.get(0).downloadStatus.state == ModuleStatus.CANCELED));
        // Two more seconds of looper time check that the canceled download does not complete into
        // the installed list afterwards.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount());
    }

    @Test
    public void removeSelectedUninstallsAndReturnsTheTileToAvailable() throws Exception {
        WallpaperMenuActivity activity = withOneInstalled();
        int available = list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount();
        // A long click puts the installed list into selection mode, where a tile's
        // check_delete_button selects it; the delete icon then opens a confirmation whose positive
        // button uninstalls.
        list(activity, R.id.installed_wallpapers_list_view).getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        list(activity, R.id.installed_wallpapers_list_view).getChildAt(0).findViewById(R.id.check_delete_button).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.delete_wallpaper_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount() == 0));
        assertEquals(available + 1, list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount());
        // The uninstall reaches the bundle manager as well as the two lists.
        assertTrue(BundleManagerFactory.instance.getInstalledModules().isEmpty());
    }

    @Test
    public void setOpensTheSystemPreviewAndToastsOnResultOk() throws Exception {
        WallpaperMenuActivity activity = withOneInstalled();
        // A plain click on an installed tile starts the system live wallpaper chooser for a
        // result.
        list(activity, R.id.installed_wallpapers_list_view).getChildAt(0).performClick();
        assertPreviewStartedAndOkToasted(activity);
    }

    /** The system preview was asked for with request code 1000; its RESULT_OK gives the toast. */
    static void assertPreviewStartedAndOkToasted(Activity activity) {
        // getNextStartedActivityForResult consumes the recorded start; receiveResult then delivers
        // the result back to the activity with no data intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.intent.getAction());
        assertEquals(1000, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(string(R.string.wallpaper_set_successfully_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadServiceKeepsAnOngoingNotificationThatOpensTheGallery() {
        // Creating the service is enough to put it in the foreground with its notification.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("download_service", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's content PendingIntent is unwrapped to check that tapping it opens the
        // menu activity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WallpaperMenuActivity.class.getName(), open.getComponent().getClassName());
    }

    /** Without a network the store refuses the request; its error codes pick the toast. */
    @Test
    public void downloadErrorsShowTheirToasts() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network info makes the first click fail at once: the internet-loss toast
        // shows and the tile's state becomes ERROR.
        shadowOf(manager).setActiveNetworkInfo(null);
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        list(activity, R.id.available_wallpapers_list_view).getChildAt(0).findViewById(R.id.download_icon).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.download_error_message_internet_loss), ShadowToast.getTextOfLatestToast());
        assertEquals(ModuleStatus.ERROR, activity.binding.mAvailableWallpapers.get(0).downloadStatus.state);
        WallpaperBundleInstaller installer = ((WallpaperBundleManagerImpl) BundleManagerFactory.instance).bundleInstaller;
        int[] codes = {-10, -2, -100};
        int[] toasts = {R.string.download_error_message_no_storage, R.string.download_error_message_permission_denied,
                R.string.download_error_message_generic};
        for (int i = 0; i < codes.length; i++) {
            // Further failures are fed straight into the installer's static failure handler. Each
            // code is paired by index with the toast it must produce, and idling runs the posted
            // toast before the check.
            WallpaperBundleInstaller.onInstallRequestFailure("m", installer, new SplitInstallException(codes[i]));
            ShadowLooper.idleMainLooper();
            assertEquals(string(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }
}
