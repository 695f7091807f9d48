package com.motorola.instrumentation.storage;

import android.content.Context;

import androidx.room.Room;

import app.transaction.r;

public abstract class CheckInDatabase  extends r {
    /**
     * Shared instance field; the check-in setup and listeners assign it, and getInstance too.
     */
    public static CheckInDatabase instance;

    /** The shared database, built on first use as the check-in setup builds it. */
    public static CheckInDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (context) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), CheckInDatabase.class, "checkInDb").build();
                }
            }
        }
        return instance;
    }
}
