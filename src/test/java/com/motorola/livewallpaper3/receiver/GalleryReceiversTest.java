package com.motorola.livewallpaper3.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class GalleryReceiversTest {
    static final String ALIAS = "com.motorola.livewallpaper3.ui.menu.WallpaperMenuTrampolineActivity";

    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.call();
    }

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
        ShadowSystemProperties.override("ro.product.is_prc", "true");
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable("MLW3", Log.DEBUG);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(await(() -> ShadowLog.getLogsForTag("MLW3").stream().anyMatch(l -> l.msg.contains("onBootCompleted"))));
        Thread.sleep(100);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(app));
    }

    @Test
    public void debugActionDumpsSplitInfo() throws Exception {
        ShadowLog.setLoggable("MLW3", Log.DEBUG);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.motorola.livewallpaper3.DEBUG"));
        assertTrue(await(() -> ShadowLog.getLogsForTag("MLW3").stream().anyMatch(l -> l.msg.contains("Split App Info"))));
    }
}
