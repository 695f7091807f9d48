package app.checkin;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.permission.PermissionException;

import checkin.setup.CheckIn;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CheckInHelper {
    /**
     * These stay null until setUp succeeds; the wallpaper listener checks checkInManager before
     * sending events.
     */
    public static CheckIn checkInManager;
    public static Context appContext;
    public static final CheckInHelper instance = new CheckInHelper();

    /**
     * Sets up check-in when the user unlock broadcast arrives, then unregisters itself.
     */
    public static final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[CheckInHelper] " + "User unlocked was received. Action = " + intent.getAction());
            }
            CheckInHelper.instance.setUp(context);
            // Unregisters after the first broadcast, so one registration leads to at most one
            // setUp.
            context.unregisterReceiver(this);
        }
    };

    /**
     * Checks whether this app's live wallpaper is the current wallpaper.
     *
     * @return true if the current wallpaper belongs to this package, otherwise false.
     */
    public static final boolean isWallpaperActive(CheckInHelper helper, Context context) {
        // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper; that
        // case counts as inactive.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        boolean active;
        if (wallpaperInfo != null) {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[CheckInHelper] " + "Current wallpaper: " + wallpaperInfo.getPackageName());
            }
            active = Intrinsics.areEqual(wallpaperInfo.getPackageName(), context.getPackageName());
        } else {
            active = false;
        }
        return active;
    }

    public final void setUp(Context context) {
        try {
            // Lets the catch below compile; the check-in setup throws this without declaring it.
            if (false) {
                throw (PermissionException) null;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // LinkedHashSet keeps the events in insertion order.
            Set events = new LinkedHashSet();
            DailyStatsEvent dailyStatsEvent = new DailyStatsEvent();

            events.add(dailyStatsEvent);
            CheckIn.Companion.checkPermission(context);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            Set eventSet = CollectionsKt.toSet(events);

            // The manager keeps the application context, while appContext keeps the context that
            // was passed in.
            checkInManager = new CheckIn(applicationContext, eventSet);
            appContext = context;
        } catch (PermissionException e) {
            // On failure, checkInManager keeps its previous value, null if setUp never succeeded.
            // The error is logged only when it has a message.
            String message = e.getMessage();
            if (message != null) {
                Log.e("MLW3", "[CheckInHelper] " + message);
            }
        }
    }
}
