/*
 * Checks what application start sets up: Koin and check-in when the user is unlocked, check-in
 * deferred until the unlock broadcast when locked, and no check-in without the permission.
 * restart() clears the global Koin context and the static checkInManager, so each test's onCreate
 * starts from nothing.
 */
package com.motorola.livewallpaper3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.UserManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.checkin.CheckInHelper;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinAppAlreadyStartedException;
import testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class MLW3ApplicationTest {
    private MLW3Application app;

    @Before
    public void restart() {
        app = (MLW3Application) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.motorola.permission.ACCESS_CHECKIN");
        // A Koin context left running would make onCreate throw, as the first test shows.
        GlobalContext.INSTANCE.stopKoin();
        CheckInHelper.checkInManager = null;
    }

    /**
     * Polls the unique "CheckInWorker" work up to 100 times, 50 ms apart. It returns the last
     * list, which may be empty, so the caller's size assertion fails instead of hanging.
     */
    static List<WorkInfo> awaitCheckInWork(Context context) throws Exception {
        List<WorkInfo> work = null;
        for (int i = 0; i < 100; i++) {
            work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("CheckInWorker").get();
            if (!work.isEmpty()) break;
            Thread.sleep(50);
        }
        return work;
    }

    @Test
    public void unlockedStartSetsUpCheckInAndKoin() throws Exception {
        app.onCreate();
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertNotNull(CheckInHelper.checkInManager);
        assertEquals(1, awaitCheckInWork(app).size());
        // A second start without stopping Koin is expected to throw.
        assertThrows(KoinAppAlreadyStartedException.class, app::onCreate);
    }

    @Test
    public void lockedStartWaitsForUnlockBroadcast() throws Exception {
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).setUserUnlocked(false);
        app.onCreate();
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        // While the user is locked, Koin is up but check-in is not.
        assertNull(CheckInHelper.checkInManager);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
        // Idling delivers the unlock broadcast, which sets up check-in and schedules its work.
        ShadowLooper.idleMainLooper();
        assertNotNull(CheckInHelper.checkInManager);
        assertEquals(1, awaitCheckInWork(app).size());
    }

    @Test
    public void noCheckInWithoutPermission() {
        // Revokes the permission that restart() granted.
        shadowOf(app).denyPermissions("com.motorola.permission.ACCESS_CHECKIN");
        app.onCreate();
        assertNull(CheckInHelper.checkInManager);
    }
}
