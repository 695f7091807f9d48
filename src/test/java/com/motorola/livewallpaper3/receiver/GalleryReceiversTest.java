/*
 * Checks what the app's broadcast receivers do on boot, on a debug action and after an app update.
 * The tests look at the launcher alias's enabled state, the MLW3 log, and the
 * "installed_wallpapers" preferences. Receivers run asynchronously, so await() polls a condition
 * while idling the main looper. The update test gives WorkManager a synchronous executor on this
 * test's application, so the worker the receiver queues writes the preferences this test reads.
 */
package com.motorola.livewallpaper3.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class GalleryReceiversTest {
    static final String ALIAS = "com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity";

    /**
     * Polls up to 100 times, 20 ms apart, which is about 2 s. It returns the final result, so the
     * caller's assertTrue reports a timeout.
     */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * The alias reads COMPONENT_ENABLED_STATE_DEFAULT until something sets it.
     */
    static int aliasState(Application app) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ALIAS));
    }

    @Test
    public void bootEnablesTheGalleryLauncherEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(app));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(await(() -> aliasState(app) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED));
    }

    @Test
    public void bootLeavesTheEntryDisabledOnPrcProducts() throws Exception {
        // The property is overridden before the broadcast, so the receiver sees it.
        ShadowSystemProperties.override("ro.product.is_prc", "true");
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable("MLW3", Log.DEBUG);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(await(() -> ShadowLog.getLogsForTag("MLW3").stream().anyMatch(l -> l.msg.contains("onBootCompleted"))));
        // The log line only shows that the receiver ran. The extra wait gives any enabling time to
        // happen before the state is checked.
        Thread.sleep(100);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(app));
    }

    @Test
    public void debugActionDumpsSplitInfo() throws Exception {
        ShadowLog.setLoggable("MLW3", Log.DEBUG);
        // This custom action only logs, so the log is the only effect to check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.motorola.livewallpaper3.DEBUG"));
        assertTrue(await(() -> ShadowLog.getLogsForTag("MLW3").stream().anyMatch(l -> l.msg.contains("Split App Info"))));
    }

    /** After an app update the installed flags follow the store's modules again. */
    @Test
    public void upgradeRefreshesInstalledFlagsAndEnablesTheEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager keeps the first test's application as its default instance: start one on this
        // test's application, so that the worker writes where this test reads.
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // SynchronousExecutor runs the worker on the thread that enqueues it.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String cloud = app.getString(com.motorola.livewallpaper3.R.string.cloud_module_name);
        String waves = app.getString(com.motorola.livewallpaper3.R.string.waves_module_name);
        SplitInstallManagerFactory.create(app).startInstall(SplitInstallRequest.newBuilder().addModule(cloud).build());
        // Looper time is advanced so the cloud module's install completes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SharedPreferences flags = app.getSharedPreferences("installed_wallpapers", 0);
        // waves is marked installed although it never was, so the refresh must clear it while
        // setting cloud.
        flags.edit().putBoolean(waves, true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(await(() -> flags.getBoolean(cloud, false) && !flags.getBoolean(waves, true)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(app));
    }
}
