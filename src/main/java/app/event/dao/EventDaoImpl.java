/*
 * Persists EventModel rows in tb_events through Room, with insert, delete by id, read all and read
 * by id. Writes go through CoroutinesRoom.execute with the transaction flag set, and open their
 * own transaction inside the Callable. Reads pass false plus a CancellationSignal, and map each
 * cursor row into an EventModel from the id, name, instrumentationTag and version columns. The
 * insertion adapter and the delete statement are built once in the constructor and shared by every
 * call; the delete statement is acquired and released around each use.
 */
package app.event.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.model.EventModel;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventDaoImpl implements EventDao {
    /**
     * The Room database that every query and transaction here runs on; both adapters below are
     * tied to it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<EventModel> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventModel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any row that would break a uniqueness constraint and then
                // writes this one, so a model whose key matches a stored row overwrites that row
                // instead of throwing.
                return "INSERT OR REPLACE INTO `tb_events` (`id`,`name`,`instrumentationTag`,`version`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventModel eventModel) {
                // Each nullable string field binds NULL when it is null, since bindString does not
                // accept null; positions 1 to 3 follow the column list in createQuery.
                if (eventModel.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, eventModel.eventId);
                }
                if (eventModel.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, eventModel.name);
                }
                if (eventModel.instrumentationTag == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, eventModel.instrumentationTag);
                }
                // version has no null branch; it is bound with bindDouble, while both readers take
                // it back with getFloat.
                statement.bindDouble(4, eventModel.version);
            }
        };
        // One prepared DELETE shared across calls; deleteById acquires it, binds the id, and
        // releases it again.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tb_events WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final EventModel eventModel, Continuation<? super Unit> continuation) {
        // Passing true makes Room treat the Callable as transactional work; its Unit result is
        // delivered through the continuation.
        return CoroutinesRoom.execute(EventDaoImpl.this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction() is in finally, so it runs whether or not the insert throws.
                // setTransactionSuccessful() is reached only after a successful insert.
                EventDaoImpl.this.database.beginTransaction();
                try {
                    // Binds eventModel through bind() above and runs the INSERT OR REPLACE once.
                    EventDaoImpl.this.insertionAdapter.insert(eventModel);
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row whose id equals the argument; the result is Unit whether or not a row
     * matched.
     */
    @Override
    public Object deleteById(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken and bound before beginTransaction(). A null id binds NULL, and id = NULL
                // matches no row, so nothing is deleted.
                SupportSQLiteStatement statement = EventDaoImpl.this.deleteAdapter.acquire();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                EventDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    // Zero affected rows, as for an unknown id, is not an error; the returned
                    // count is ignored.
                    statement.executeUpdateDelete();
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    // On failure, endTransaction() and release(statement) both run before the exception is rethrown.
                    EventDaoImpl.this.database.endTransaction();
                    EventDaoImpl.this.deleteAdapter.release(statement);
                    throw throwable;
                }
                // The success path mirrors the catch block: it closes the transaction, then gives
                // the statement back to the shared adapter.
                EventDaoImpl.this.database.endTransaction();
                EventDaoImpl.this.deleteAdapter.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<EventModel>> continuation) {
        // Acquired with no arguments before execute, and released in the finally below once the
        // cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_events", 0);
        // false runs the read outside a transaction; the resulting list reaches the caller through
        // the continuation.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<EventModel>>() {
            @Override
            public List<EventModel> call() {
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                // The cursor is closed and release() runs even when reading a row throws.
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow fails if any of the four columns is absent.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instrumentationTag");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // Sized from the row count, so the list need not grow while rows are appended.
                    ArrayList<EventModel> events = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns map NULL to null; version is read with getFloat and has no
                        // null check.
                        events.add(new EventModel(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getFloat(versionIndex)));
                    }
                    return events;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the single EventModel whose id matches, or null when none does.
     */
    @Override
    public Object getById(String id, Continuation<? super EventModel> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_events WHERE id = ?", 1);
        // A null id binds NULL; id = NULL is never true in SQL, so the result is null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<EventModel>() {
            @Override
            public EventModel call() {
                Cursor cursor = DBUtil.query(EventDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instrumentationTag");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    EventModel eventModel = null;
                    // Only the first row is read; with no match eventModel stays null, and that
                    // null is what the caller receives.
                    if (cursor.moveToFirst()) {
                        eventModel = new EventModel(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getFloat(versionIndex));
                    }
                    return eventModel;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
