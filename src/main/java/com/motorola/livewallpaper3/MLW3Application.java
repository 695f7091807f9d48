/*
 * Starts app-wide services when the process creates the application. Check-in setup runs at once
 * if the user is unlocked and otherwise waits for a USER_UNLOCKED broadcast; dynamic colors and
 * the Koin container are then set up in every case, and the version name is logged last. Any
 * Throwable from these steps is passed on unchanged through rethrow.
 */
package com.motorola.livewallpaper3;

import android.app.Application;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.os.UserManagerCompat;

import app.core.KoinInitializer;
import app.checkin.CheckInHelper;

import com.google.android.material.color.DynamicColors;

import kotlin.jvm.internal.Intrinsics;

public final class MLW3Application extends Application {
    @Override
    public void onCreate() {
        try {
            super.onCreate();
            CheckInHelper checkInHelper = CheckInHelper.instance;
            Intrinsics.checkNotNullParameter(this, "applicationContext");
            // Until the user unlocks, credential-protected app storage can't be read, so setup is
            // handed to the unlock broadcast instead of running now.
            if (UserManagerCompat.isUserUnlocked(this)) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CheckInHelper] User is running in an 'unlocked' state. ");
                }
                checkInHelper.setUp(this);
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CheckInHelper] Registering user unlocked receiver. Postpone initialization");
                }
                // The receiver is registered here and not unregistered in this method.
                registerReceiver(CheckInHelper.unlockReceiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
            }
            DynamicColors.applyToActivitiesIfAvailable(this);
            KoinInitializer koinInitializer = new KoinInitializer(this);
            Intrinsics.checkNotNullParameter(koinInitializer, "appDeclaration");
            org.koin.core.context.GlobalContext globalContext = org.koin.core.context.GlobalContext.INSTANCE;
            Intrinsics.checkNotNullParameter(koinInitializer, "appDeclaration");
            // The check and the assignment share one lock on globalContext. A second start throws
            // instead of replacing the first application.
            synchronized (globalContext) {
                // A new KoinApplication is built before the check, so a second start throws and
                // discards it.
                org.koin.core.KoinApplication koinApplication = org.koin.core.KoinApplication.Companion.init();
                if (globalContext.getOrNull() != null) {
                    throw new org.koin.core.error.KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                globalContext.startKoin(koinApplication);
                // Modules are declared only after the application is registered globally, and
                // eager instances are created after that, so they resolve against the full module
                // set.
                koinInitializer.invoke(koinApplication);
                koinApplication.createEagerInstances();
            }
            String versionName;
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                Intrinsics.checkNotNullExpressionValue(versionName, "{\n            packageMan… 0).versionName\n        }");
            } catch (Exception e) {
                versionName = "Unavailable version name";
            }
            Log.i("MLW3Application", "MotoLiveWallpaper started - version = [" + versionName + "]");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
