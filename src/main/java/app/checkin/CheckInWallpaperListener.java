package app.checkin;

import android.util.Log;


import app.checkin.storage.CheckInRepository;
import app.checkin.storage.ScopedEventRepositoryImpl;
import app.core.loader.LoadListener;

import checkin.setup.CheckIn;

import com.motorola.instrumentation.storage.CheckInDatabase;

import d.c.a.e_2;

import f.i_2;
import f.m.c.j;

import g.a.m0;

/**
 * Turns install, uninstall and swipe notifications into check-in events. Each one is dropped with
 * a warning while CheckInHelper.checkInManager is null.
 */
public final class CheckInWallpaperListener implements LoadListener {
    public static final CheckInWallpaperListener instance = new CheckInWallpaperListener();

    @Override
    public void onWallpaperInstalled(String name) {
        j.d(name, "name");
        j.d(name, "wallpaperName");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[CheckInHelper] " + "Check-in: Live wallpaper installed: " + name);
        }

        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            final String eventId = DailyStatsEvent.class.getSimpleName();
            j.c(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            // All three events share one repository scope keyed by the DailyStatsEvent class name,
            // not by the wallpaper name.
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            // The wallpaper name is passed twice; the swipe event below gets no name.
            e_2.c0(e_2.a(m0.b), null, null, (scope, continuation) -> new LiveWallpaperInstalledEvent(scopedRepository, name, name).invoke(continuation), 3, null);
            result = i_2.a;
        }

        // result stays null only when checkInManager is null, that is before setUp has succeeded.
        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }

    @Override
    public void onWallpaperUninstalled(String name) {
        j.d(name, "name");
        j.d(name, "wallpaperName");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[CheckInHelper] " + "Live wallpaper uninstalled: " + name);
        }

        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            final String eventId = DailyStatsEvent.class.getSimpleName();
            j.c(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            e_2.c0(e_2.a(m0.b), null, null, (scope, continuation) -> new LiveWallpaperUninstalledEvent(scopedRepository, name, name).invoke(continuation), 3, null);
            result = i_2.a;
        }

        // Null only when check-in has not been set up; the event is then lost, not queued.
        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }

    @Override
    public void onWallpaperSwiped() {
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[CheckInHelper] " + "Live wallpaper performed swipe");
        }

        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            final String eventId = DailyStatsEvent.class.getSimpleName();
            j.c(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            // Same scope as the install and uninstall events, but no wallpaper name is passed.
            e_2.c0(e_2.a(m0.b), null, null, (scope, continuation) -> new LiveWallpaperSwipedEvent(scopedRepository).invoke(continuation), 3, null);
            result = i_2.a;
        }

        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }
}
