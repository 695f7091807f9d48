/*
 * Stores and queries per-event key rows in tb_keys through Room. insert writes a KeyModel and
 * returns the row id SQLite reports. markDone sets isDone to 1 and clears value for one id. The
 * two readers select by eventId, or by eventId and keyName. Rows become KeyModel objects by
 * indexing DataType.values() with the stored ordinal, treating any nonzero isDone as true, and
 * copying the id column onto the model. Writes run in their own transaction inside
 * CoroutinesRoom.execute; reads run without one, acquiring a query before execute and releasing it
 * in finally.
 */
package app.event.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.setup.DataType;
import app.event.converter.EnumConverter;
import app.analytics.model.KeyModel;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes tb_keys rows. KeyModel.id is written to and read back from the id column, so it
 * carries the row id.
 */
public final class KeyDaoImpl implements KeyDao {
    /**
     * The database that every adapter, transaction and query here runs against.
     */
    public final RoomDatabase database;
    public final EnumConverter converter = new EnumConverter();
    public final EntityInsertionAdapter<KeyModel> insertionAdapter;
    /**
     * Shared prepared UPDATE, acquired and released by each markDone call.
     */
    public final SharedSQLiteStatement markDoneAdapter;

    public KeyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KeyModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 insert NULL as the id. Any other id
                // is written as the id. INSERT OR REPLACE overwrites a conflicting row instead of
                // failing.
                return "INSERT OR REPLACE INTO `tb_keys` (`eventId`,`keyName`,`dataType`,`isDone`,`value`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            // Binds the six placeholders in column order; positions 1, 2 and 5 take NULL for null
            // strings, and position 6 feeds nullif.
            @Override
            public void bind(SupportSQLiteStatement statement, KeyModel keyModel) {
                if (keyModel.eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, keyModel.eventId);
                }
                if (keyModel.keyName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, keyModel.keyName);
                }
                EnumConverter converter = KeyDaoImpl.this.converter;
                if (converter == null) {
                    throw null;
                }
                // dataType must be non-null: this check throws before ordinal() is called on it.
                Intrinsics.checkNotNullParameter(keyModel.dataType, "value");
                // The data type is stored by its ordinal
                statement.bindLong(3, keyModel.dataType.ordinal());
                // true is stored as 1 and false as 0; both readers treat any nonzero value as
                // done.
                statement.bindLong(4, keyModel.isDone ? 1 : 0);
                if (keyModel.value == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, keyModel.value);
                }
                // Worked case: a fresh KeyModel with id 0 becomes nullif(0, 0), which is NULL,
                // while a model read back with id 7 binds 7 and writes 7 into the id column.
                statement.bindLong(6, keyModel.id);
            }
        };
        // Created and discarded; has no effect
        new AtomicBoolean(false);
        // Built once; each markDone call gets the prepared UPDATE from this shared statement.
        this.markDoneAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Marking done also clears the stored value. The row is matched by id, which is
                // the value KeyModel.id holds.
                return "UPDATE tb_keys SET isDone = 1, value = null WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final KeyModel keyModel, Continuation<? super Long> continuation) {
        // true marks the Callable as transactional work for Room; the Long row id reaches the
        // caller through the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // Binding and executing happen after beginTransaction(). The statement is released
                // on every path, and endTransaction() in finally runs on every path.
                KeyDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId binds keyModel via bind() and runs the insert, returning
                    // the row id SQLite reports for the written row.
                    long rowId = KeyDaoImpl.this.insertionAdapter.insertAndReturnId(keyModel);
                    KeyDaoImpl.this.database.setTransactionSuccessful();
                    // setTransactionSuccessful() is reached only after executeInsert succeeds. The
                    // returned Long is the row id it reported.
                    return Long.valueOf(rowId);
                } finally {
                    KeyDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * An id that matches no row updates nothing and still completes with Unit.
     */
    @Override
    public Object markDone(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken and bound before beginTransaction(). Its release in finally runs
                // on failure as well as on success.
                SupportSQLiteStatement statement = KeyDaoImpl.this.markDoneAdapter.acquire();
                // The only placeholder is the id; it is a primitive long, so there is no null case
                // here.
                statement.bindLong(1, id);
                KeyDaoImpl.this.database.beginTransaction();
                try {
                    // Sets isDone to 1 and value to NULL in one statement, so the two changes are
                    // applied together.
                    statement.executeUpdateDelete();
                    KeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    KeyDaoImpl.this.database.endTransaction();
                    KeyDaoImpl.this.markDoneAdapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns every key row for one event, in the order SQLite yields them; an event with no keys
     * gives an empty list.
     */
    @Override
    public Object getKeysByEventId(String eventId, Continuation<? super List<KeyModel>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_keys WHERE eventId = ?", 1);
        // A null eventId binds NULL, which eventId = ? never matches, so the list is empty.
        if (eventId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<KeyModel>>() {
            @Override
            public List<KeyModel> call() {
                Cursor cursor = DBUtil.query(KeyDaoImpl.this.database, query, false, null);
                try {
                    // Indices are resolved by name once per query; a missing column throws before
                    // any row is read.
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int keyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyName");
                    int dataTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataType");
                    int isDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDone");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Capacity is set from the row count, so the list does not need to grow.
                    ArrayList<KeyModel> keys = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String value = null;
                        String rowEventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                        String keyName = cursor.isNull(keyNameIndex) ? null : cursor.getString(keyNameIndex);
                        // The stored ordinal indexes DataType.values(), so 2 yields the third
                        // constant. A number outside the array throws
                        // ArrayIndexOutOfBoundsException, and reordering DataType's constants
                        // would change what existing rows mean.
                        DataType dataType = DataType.values()[cursor.getInt(dataTypeIndex)];
                        // Any nonzero isDone reads as true: 1 gives true and 0 gives false.
                        boolean done = true;
                        if (cursor.getInt(isDoneIndex) == 0) {
                            done = false;
                        }
                        // value stays null for a NULL column, which is what markDone leaves
                        // behind.
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }
                        KeyModel keyModel = new KeyModel(rowEventId, keyName, dataType, done, value);
                        // The row id is kept, so inserting this model again writes the same id.
                        keyModel.id = cursor.getLong(idIndex);
                        keys.add(keyModel);
                    }
                    return keys;
                } finally {
                    // The cursor is closed and release() runs even when building a KeyModel throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one key by event and name, returning it with its id set, or null when nothing
     * matches.
     */
    @Override
    public Object getKey(String eventId, String keyName, Continuation<? super KeyModel> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tb_keys WHERE eventId = ? AND keyName = ?", 2);
        if (eventId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventId);
        }
        // If either argument is null it binds NULL and the match fails, so the result is null.
        if (keyName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, keyName);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<KeyModel>() {
            @Override
            public KeyModel call() {
                Cursor cursor = DBUtil.query(KeyDaoImpl.this.database, query, false, null);
                try {
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int keyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyName");
                    int dataTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataType");
                    int isDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDone");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    KeyModel keyModel = null;
                    // Only the first row is mapped; any further rows with the same eventId and
                    // keyName are ignored.
                    if (cursor.moveToFirst()) {
                        String value = null;
                        String rowEventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                        String rowKeyName = cursor.isNull(keyNameIndex) ? null : cursor.getString(keyNameIndex);
                        // Same ordinal-to-DataType lookup as getKeysByEventId, with the same
                        // failure for an out-of-range number.
                        DataType dataType = DataType.values()[cursor.getInt(dataTypeIndex)];
                        boolean done = false;
                        if (cursor.getInt(isDoneIndex) != 0) {
                            done = true;
                        }
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }
                        KeyModel foundKey = new KeyModel(rowEventId, rowKeyName, dataType, done, value);
                        // Copying the id lets the caller pass it to markDone, or reinsert this row
                        // with the same id.
                        foundKey.id = cursor.getLong(idIndex);
                        keyModel = foundKey;
                    }
                    return keyModel;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
