package app.transaction;

import androidx.room.RoomDatabase;

/** Stand-in for R8's name of androidx.room.RoomDatabase (room-runtime), with its transaction calls. */
public abstract class r extends RoomDatabase {
    public void c() { beginTransaction(); }

    public void r() { setTransactionSuccessful(); }

    public void f() { endTransaction(); }
}
