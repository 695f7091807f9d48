package app.event.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.ComponentActivity;

import app.analytics.model.EventModel;
import app.transaction.b0;
import app.transaction.j;
import app.transaction.m;
import app.transaction.r;
import app.transaction.z;
import c.v.a.f_2;

import f.i_2;
import f.k.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes tb_events rows. Each EventModel maps to the columns id, name,
 * instrumentationTag and version.
 */
public final class EventDaoImpl implements EventDao {
    public final r database;
    public final m<EventModel> insertionAdapter;
    public final b0 deleteAdapter;

    public EventDaoImpl(r database) {
        this.database = database;
        this.insertionAdapter = new m<EventModel>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE means an event that conflicts with an existing row overwrites
                // it instead of failing.
                return "INSERT OR REPLACE INTO `tb_events` (`id`,`name`,`instrumentationTag`,`version`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, EventModel eventModel) {
                // Null strings bind as SQL NULL. version is always bound as a double.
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
                statement.bindDouble(4, eventModel.version);
            }
        };
        this.deleteAdapter = new b0(database) {
            @Override
            public String c() {
                return "DELETE FROM tb_events WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final EventModel eventModel, d_2<? super i_2> continuation) {
        return j.b(EventDaoImpl.this.database, true, new Callable<i_2>() {
            @Override
            public i_2 call() {
                // f() is in finally, so it runs whether or not the insert throws. r() is reached
                // only after a successful insert.
                EventDaoImpl.this.database.c();
                try {
                    EventDaoImpl.this.insertionAdapter.f(eventModel);
                    EventDaoImpl.this.database.r();
                    return i_2.a;
                } finally {
                    EventDaoImpl.this.database.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final String id, d_2<? super i_2> continuation) {
        return j.b(this.database, true, new Callable<i_2>() {
            @Override
            public i_2 call() {
                // The statement is taken and bound before c(). A null id binds NULL, and id = NULL
                // matches no row, so nothing is deleted.
                f_2 statement = EventDaoImpl.this.deleteAdapter.a();
                String eventId = id;
                if (eventId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, eventId);
                }
                EventDaoImpl.this.database.c();
                i_2 result;
                try {
                    statement.executeUpdateDelete();
                    EventDaoImpl.this.database.r();
                    result = i_2.a;
                } catch (Throwable throwable) {
                    // On failure, f() and d(statement) both run before the exception is rethrown.
                    EventDaoImpl.this.database.f();
                    EventDaoImpl.this.deleteAdapter.d(statement);
                    throw throwable;
                }
                EventDaoImpl.this.database.f();
                b0 adapter = EventDaoImpl.this.deleteAdapter;
                if (statement == adapter.c_4) {
                    adapter.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getAll(d_2<? super List<EventModel>> continuation) {
        final z query = z.d("SELECT * FROM tb_events", 0);
        return j.a(this.database, false, new CancellationSignal(), new Callable<List<EventModel>>() {
            @Override
            public List<EventModel> call() {
                Cursor cursor = ComponentActivity.c_2.L0(EventDaoImpl.this.database, query, false, null);
                // The cursor is closed and e() runs even when reading a row throws.
                try {
                    // Column positions are looked up by name once, before iterating rows.
                    int idIndex = ComponentActivity.c_2.U(cursor, "id");
                    int nameIndex = ComponentActivity.c_2.U(cursor, "name");
                    int tagIndex = ComponentActivity.c_2.U(cursor, "instrumentationTag");
                    int versionIndex = ComponentActivity.c_2.U(cursor, "version");
                    // Presized from the row count. An empty table yields an empty list, never
                    // null.
                    ArrayList<EventModel> events = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Null columns become null fields. version is read back with getFloat.
                        events.add(new EventModel(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getFloat(versionIndex)));
                    }
                    return events;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(String id, d_2<? super EventModel> continuation) {
        final z query = z.d("SELECT * FROM tb_events WHERE id = ?", 1);
        // A null id binds NULL. Since id = NULL is never true in SQL, the result is then null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return j.a(this.database, false, new CancellationSignal(), new Callable<EventModel>() {
            @Override
            public EventModel call() {
                Cursor cursor = ComponentActivity.c_2.L0(EventDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = ComponentActivity.c_2.U(cursor, "id");
                    int nameIndex = ComponentActivity.c_2.U(cursor, "name");
                    int tagIndex = ComponentActivity.c_2.U(cursor, "instrumentationTag");
                    int versionIndex = ComponentActivity.c_2.U(cursor, "version");
                    EventModel eventModel = null;
                    // Only the first row is read. With no matching row the result is null.
                    if (cursor.moveToFirst()) {
                        eventModel = new EventModel(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getFloat(versionIndex));
                    }
                    return eventModel;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }
}
