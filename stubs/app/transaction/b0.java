package app.transaction;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in for R8's name of androidx.room.SharedSQLiteStatement (room-runtime). */
public abstract class b0 extends SharedSQLiteStatement {
    public b0(RoomDatabase database) { super(database); }

    public abstract String c();

    @Override
    protected String createQuery() { return c(); }

    public SupportSQLiteStatement a() { return acquire(); }

    public void d(SupportSQLiteStatement statement) { release(statement); }
}
