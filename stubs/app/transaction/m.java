package app.transaction;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in for R8's name of androidx.room.EntityInsertionAdapter (room-runtime). */
public abstract class m<T> extends EntityInsertionAdapter<T> {
    public m(RoomDatabase database) { super(database); }

    public abstract String c();

    public abstract void e(SupportSQLiteStatement statement, T entity);

    @Override
    protected String createQuery() { return c(); }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) { e(statement, entity); }

    public void f(T entity) { insert(entity); }

    public SupportSQLiteStatement a() { return acquire(); }

    public void d(SupportSQLiteStatement statement) { release(statement); }
}
