package com.motorola.instrumentation.storage;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

public abstract class CheckInDatabase  extends RoomDatabase {
    /**
     * Shared instance field; getInstance builds it on first use.
     */
    public static CheckInDatabase instance;

    /** The shared database, built on first use; each caller locks on its context while building it. */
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
