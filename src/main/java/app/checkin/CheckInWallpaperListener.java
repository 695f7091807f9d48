/*
 * Turns the wallpaper's applied, removed and swiped callbacks into check-in events. Each handler
 * reads CheckInHelper.checkInManager; when it is set, the handler opens the check-in database from
 * the manager's context, wraps it in a repository scoped to the DailyStatsEvent class's simple
 * name, and launches the matching event on an IO-dispatched coroutine without waiting for it. The
 * callback therefore returns at once and the database write happens later on a background thread.
 * When setUp has not yet built a manager, the handler records nothing and only logs a warning.
 */
package app.checkin;

import android.util.Log;


import app.checkin.storage.CheckInRepository;
import app.checkin.storage.ScopedEventRepositoryImpl;
import app.core.loader.LoadListener;

import checkin.setup.CheckIn;

import com.motorola.instrumentation.storage.CheckInDatabase;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CheckInWallpaperListener implements LoadListener {
    /**
     * Shared instance; the class holds no state of its own, so every call works only from
     * CheckInHelper's static fields.
     */
    public static final CheckInWallpaperListener instance = new CheckInWallpaperListener();

    @Override
    public void onWallpaperApplied(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(name, "wallpaperName");
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CheckInHelper] " + "Check-in: Live wallpaper installed: " + name);
        }

        // Stays null only when no manager exists, and that is the sole case that reaches the
        // warning below.
        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            // The scope key is the class's simple name, "DailyStatsEvent", which differs from the
            // "DailyStats" string the event passes to its own constructor.
            final String eventId = DailyStatsEvent.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            // A fresh CoroutineScope is made for each call and not kept, so nothing here can
            // cancel or await the launched job; the wallpaper name is passed for both name
            // arguments.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveWallpaperInstalledEvent(scopedRepository, name, name).invoke(continuation));
            result = Unit.INSTANCE;
        }

        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }

    @Override
    public void onWallpaperRemoved(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(name, "wallpaperName");
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CheckInHelper] " + "Live wallpaper uninstalled: " + name);
        }

        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            final String eventId = DailyStatsEvent.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            // Same flow as the applied case, recording an uninstall event for the given name.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveWallpaperUninstalledEvent(scopedRepository, name, name).invoke(continuation));
            result = Unit.INSTANCE;
        }

        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }

    @Override
    public void onWallpaperSwiped() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CheckInHelper] " + "Live wallpaper performed swipe");
        }

        Object result = null;
        CheckIn checkIn = CheckInHelper.checkInManager;
        if (checkIn != null) {
            final String eventId = DailyStatsEvent.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(eventId, "eventId");
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);

            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl scopedRepository = new ScopedEventRepositoryImpl(eventId, repository);
            // The swipe event is built from the scoped repository alone, with no wallpaper name.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveWallpaperSwipedEvent(scopedRepository).invoke(continuation));
            result = Unit.INSTANCE;
        }

        if (result == null) {
            Log.w("MLW3", "[CheckInHelper] " + "Check-in not initialized yet");
        }
    }
}
