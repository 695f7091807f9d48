/*
 * Robolectric tests that drive the downgrade wallpaper menu activity through its two recycler
 * lists, its add button, its options menu and its dialogs, and check what each action leads to.
 * The static helpers lay a list out so that its child views exist, then reach the first tile's
 * download or remove icon. withOneInstalled chains online, launch and a download, so later tests
 * start with exactly one installed tile. Asynchronous results are polled with await, which, like
 * online, comes from WallpaperMenuActivityTest, so the two test classes share that network and
 * polling setup.
 */
package com.motorola.livewallpaper3.ui.menu;

import static com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivityTest.await;
import static com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivityTest.online;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.about.AboutScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bundle.install.ModuleStatus;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class WallpaperMenuDowngradeActivityTest {
    /**
     * measure(0, 0) passes an unspecified spec, and layout into a fixed 4000 by 4000 box makes the
     * RecyclerView create and bind child views. Without this, getChildAt(0) returns null even when
     * the adapter has items.
     */
    static RecyclerView laidOut(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 4000, 4000);
        return recycler;
    }

    /**
     * The list is laid out again on every call, so children read afterwards reflect adapter
     * changes made since the previous call.
     */
    static RecyclerView installed(WallpaperMenuDowngradeActivity activity) {
        return laidOut(activity.binding.installedList);
    }

    static RecyclerView available(WallpaperMenuDowngradeActivity activity) {
        return laidOut(activity.binding.availableList);
    }

    /**
     * This is the first tile of the available list. If that list is empty, getChildAt(0) is null
     * and the lookup throws NullPointerException.
     */
    static View downloadIcon(WallpaperMenuDowngradeActivity activity) {
        return available(activity).getChildAt(0).findViewById(R.id.download_icon);
    }

    static WallpaperMenuDowngradeActivity launch() {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(WallpaperMenuDowngradeActivity.class).setup().get();
    }

    /**
     * The precondition is that nothing is installed yet. Downloading the first available tile must
     * move it: for example, with 5 available and 0 installed before the click, the result is 4
     * available and 1 installed.
     */
    static WallpaperMenuDowngradeActivity withOneInstalled() throws Exception {
        online();
        WallpaperMenuDowngradeActivity activity = launch();
        int before = available(activity).getAdapter().getItemCount();
        assertEquals(0, installed(activity).getAdapter().getItemCount());
        downloadIcon(activity).performClick();
        // The download completes asynchronously, so the count is polled rather than read once.
        assertTrue(await(() -> installed(activity).getAdapter().getItemCount() == 1));
        assertEquals(before - 1, available(activity).getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void downloadMovesTheTileToInstalledAndRemoveBringsItBack() throws Exception {
        WallpaperMenuDowngradeActivity activity = withOneInstalled();
        // The remove icon on the first installed tile reverses the download from withOneInstalled.
        installed(activity).getChildAt(0).findViewById(R.id.remove_icon).performClick();
        assertTrue(await(() -> installed(activity).getAdapter().getItemCount() == 0));
        // This checks the module store as well as the list, so a tile that only vanished from the
        // UI would fail here.
        assertTrue(bundle.install.BundleManagerFactory.instance.getInstalledModules().isEmpty());
    }

    @Test
    public void cancelConfirmedInTheDialogStopsTheDownload() throws Exception {
        online();
        WallpaperMenuDowngradeActivity activity = launch();
        downloadIcon(activity).performClick();
        // The download icon is a ViewGroup whose first child is a ProgressBar. Progress above 0
        // proves the download is running before the second click.
        assertTrue(await(() -> ((ProgressBar) ((ViewGroup) downloadIcon(activity)).getChildAt(0)).getProgress() > 0));
        // A second click on the same icon while the download runs asks for confirmation instead of
        // starting again.
        downloadIcon(activity).performClick();
        // Idling lets the posted dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel is checked on the first entry of the binding's mAvailableWallpapers, whose
        // download state must reach CANCELED.
        assertTrue(await(() -> activity.binding.mAvailableWallpapers.get(0).downloadStatus.state == ModuleStatus.CANCELED));
    }

    @Test
    public void setOpensTheSystemPreviewAndToastsOnResultOk() throws Exception {
        WallpaperMenuDowngradeActivity activity = withOneInstalled();
        // A click on the installed tile itself, not on one of its icons, sets the wallpaper.
        installed(activity).getChildAt(0).performClick();
        WallpaperMenuActivityTest.assertPreviewStartedAndOkToasted(activity);
    }

    @Test
    public void addButtonShowsTheInfoDialog() {
        WallpaperMenuDowngradeActivity activity = launch();
        activity.binding.addButton.performClick();
        // The dialog is posted, so the looper is idled before it is read and again after the
        // button click before its dismissal is checked.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        WallpaperMenuDowngradeActivity activity = launch();
        // A bare RoboMenuItem carrying only the id is enough, since only the item id is used to
        // choose the about screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        assertEquals(new ComponentName(activity, AboutScreenActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /** The feedback entry shows only while the help app takes feedback, and then sends it there. */
    @Test
    public void feedbackGoesToTheHelpAppWhenItIsThere() throws Exception {
        WallpaperMenuDowngradeActivity activity = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        // No package answers the feedback action yet, so preparing the menu must hide the entry.
        assertFalse(menu.findItem(R.id.feedback).isVisible());

        PackageInfo help = new PackageInfo();
        help.packageName = "com.motorola.help";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(help);
        ComponentName feedback = new ComponentName("com.motorola.help", "com.motorola.help.Feedback");
        // The activity is marked exported so that another package is allowed to start it.
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(feedback);
        info.exported = true;
        IntentFilter filter = new IntentFilter("com.motorola.help.ACTION_FEEDBACK");
        // CATEGORY_DEFAULT is needed because implicit activity intents resolve only to filters
        // that declare the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(feedback, filter);
        // Preparing the menu again re-checks for the help package, which is now resolvable.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.feedback).isVisible());

        activity.onOptionsItemSelected(menu.findItem(R.id.feedback));
        // The start is polled on the application's shadow rather than the activity's, because that
        // is where the started intent is recorded.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.motorola.help.ACTION_FEEDBACK", sent.getAction());
        // The extra app_package_name carries the calling app's own package.
        assertEquals(activity.getPackageName(), sent.getStringExtra("app_package_name"));
    }
}
