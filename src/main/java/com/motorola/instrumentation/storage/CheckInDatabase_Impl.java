package com.motorola.instrumentation.storage;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase;

import app.event.dao.EventDao;
import app.event.dao.KeyDao;
import c.a0.b0.h_2;
import app.transaction.k;
import app.transaction.p;
import app.transaction.r;
import app.transaction.y;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates the three tables, checks their shape when opened, and lists the DAOs and table names.
 */
public final class CheckInDatabase_Impl  extends CheckInDatabase {
    public volatile KeyDao _keyDao;
    public volatile EventDao _eventDao;

    @Override
    public c.v.a.c_2 e(k configuration) {
        y openHelperCallback = new y(configuration, new y.a(1) {

            @Override
            public void f(c.v.a.b_2 db) {
                ComponentActivity.c_2.E(db);
            }

            @Override
            public y.b_2 g(c.v.a.b_2 db) {
                // Expected shape of tb_keys. Each entry must match the CREATE statement in a()
                // exactly, or the check below fails. Only id is marked as primary key, at position
                // 1.
                HashMap<String, c.s.f0.b_2.a> keysColumns = new HashMap<>(6);
                keysColumns.put("eventId", new c.s.f0.b_2.a("eventId", "TEXT", true, 0, null, 1));
                keysColumns.put("keyName", new c.s.f0.b_2.a("keyName", "TEXT", true, 0, null, 1));
                keysColumns.put("dataType", new c.s.f0.b_2.a("dataType", "INTEGER", true, 0, null, 1));
                keysColumns.put("isDone", new c.s.f0.b_2.a("isDone", "INTEGER", true, 0, null, 1));
                keysColumns.put("value", new c.s.f0.b_2.a("value", "TEXT", false, 0, null, 1));
                keysColumns.put("id", new c.s.f0.b_2.a("id", "INTEGER", true, 1, null, 1));
                HashSet<c.s.f0.b_2.b_3> keysForeignKeys = new HashSet<>(1);
                // Deleting an event removes its keys through the cascade. This only works while
                // foreign keys are switched on for the connection, as d() does.
                keysForeignKeys.add(new c.s.f0.b_2.b_3("tb_events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                HashSet<c.s.f0.b_2.d_2> keysIndices = new HashSet<>(1);
                keysIndices.add(new c.s.f0.b_2.d_2("index_tb_keys_eventId_keyName", false, Arrays.asList("eventId", "keyName"), Arrays.asList("ASC", "ASC")));
                c.s.f0.b_2 keysExpected = new c.s.f0.b_2("tb_keys", keysColumns, keysForeignKeys, keysIndices);
                c.s.f0.b_2 keysExisting = c.s.f0.b_2.a(db, "tb_keys");
                // A mismatch does not throw here. It returns false with both the expected and the
                // found shape in the message.
                if (!keysExpected.equals(keysExisting)) {
                    return new y.b_2(false, "tb_keys(com.motorola.instrumentation.storage.model.KeyModel).\n Expected:\n" + keysExpected + "\n Found:\n" + keysExisting);
                }
                HashMap<String, c.s.f0.b_2.a> eventsColumns = new HashMap<>(4);
                eventsColumns.put("id", new c.s.f0.b_2.a("id", "TEXT", true, 1, null, 1));
                eventsColumns.put("name", new c.s.f0.b_2.a("name", "TEXT", true, 0, null, 1));
                eventsColumns.put("instrumentationTag", new c.s.f0.b_2.a("instrumentationTag", "TEXT", true, 0, null, 1));
                eventsColumns.put("version", new c.s.f0.b_2.a("version", "REAL", true, 0, null, 1));
                // tb_events has no foreign keys or indices, so both sets are empty and the
                // existing table must have none either.
                c.s.f0.b_2 eventsExpected = new c.s.f0.b_2("tb_events", eventsColumns, new HashSet(0), new HashSet(0));
                c.s.f0.b_2 eventsExisting = c.s.f0.b_2.a(db, "tb_events");
                if (!eventsExpected.equals(eventsExisting)) {
                    return new y.b_2(false, "tb_events(com.motorola.instrumentation.storage.model.EventModel).\n Expected:\n" + eventsExpected + "\n Found:\n" + eventsExisting);
                }
                HashMap<String, c.s.f0.b_2.a> checkInColumns = new HashMap<>(3);
                checkInColumns.put("separator", new c.s.f0.b_2.a("separator", "INTEGER", true, 0, null, 1));
                checkInColumns.put("lastCheckIn", new c.s.f0.b_2.a("lastCheckIn", "INTEGER", true, 0, null, 1));
                checkInColumns.put("id", new c.s.f0.b_2.a("id", "INTEGER", true, 1, null, 1));
                c.s.f0.b_2 checkInExpected = new c.s.f0.b_2("tb_check_in", checkInColumns, new HashSet(0), new HashSet(0));
                c.s.f0.b_2 checkInExisting = c.s.f0.b_2.a(db, "tb_check_in");
                if (!checkInExpected.equals(checkInExisting)) {
                    return new y.b_2(false, "tb_check_in(com.motorola.instrumentation.storage.model.CheckInModel).\n Expected:\n" + checkInExpected + "\n Found:\n" + checkInExisting);
                }
                // Reached only when all three tables match.
                return new y.b_2(true, null);
            }

            @Override
            public void a(c.v.a.b_2 db) {
                // tb_keys can be created before tb_events because SQLite resolves foreign key
                // targets when they are used, not when the table is created.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_keys` (`eventId` TEXT NOT NULL, `keyName` TEXT NOT NULL, `dataType` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`eventId`) REFERENCES `tb_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_keys_eventId_keyName` ON `tb_keys` (`eventId`, `keyName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_events` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `instrumentationTag` TEXT NOT NULL, `version` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_check_in` (`separator` INTEGER NOT NULL, `lastCheckIn` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This is the same hash as the first string passed to y below, so change both
                // together when the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04e51bc444f92072cc1062786fee5333')");
            }

            @Override
            public void b(final c.v.a.b_2 db) {
                // Only the three data tables are dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `tb_keys`");
                db.execSQL("DROP TABLE IF EXISTS `tb_events`");
                db.execSQL("DROP TABLE IF EXISTS `tb_check_in`");
                // The loop only checks entries for null and calls nothing on them. A null entry
                // throws a NullPointerException.
                List<r.b_2> list = CheckInDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (CheckInDatabase_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void c(c.v.a.b_2 db) {
                List<r.b_2> list = CheckInDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (CheckInDatabase_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void d(c.v.a.b_2 db) {
                CheckInDatabase_Impl.this.a_4 = db;
                // SQLite leaves foreign keys off on each new connection by default. Without this,
                // deleting an event would leave its keys behind.
                db.execSQL("PRAGMA foreign_keys = ON");
                CheckInDatabase_Impl.this.m(db);
                List<r.b_2> list = CheckInDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if ((h_2) CheckInDatabase_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                        // Each non-null entry runs the statement from WorkDatabase.v() in its own
                        // transaction, so a failure rolls back only that run.
                        db.beginTransaction();
                        try {
                            db.execSQL(WorkDatabase.v());
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            }

            @Override
            public void e(c.v.a.b_2 db) {
            }
        }, "04e51bc444f92072cc1062786fee5333", "3ec4b07083ec43909d12501cb346cf43");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context throws before any helper is built; name is passed on unchecked.
        if (context != null) {
            return configuration.a.a(new c.v.a.c_2.b_2(context, name, openHelperCallback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        // Both DAOs are registered with no type converters.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(KeyDao.class, Collections.emptyList());
        converters.put(EventDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public p d() {
        // Names the three tables created in a(); keep this list in step with the CREATE
        // statements.
        return new p(this, new HashMap(0), new HashMap(0), "tb_keys", "tb_events", "tb_check_in");
    }

    @Override
    public List<c.s.e0.b_2> g(Map<Class<? extends c.s.e0.a>, c.s.e0.a> map) {
        // Always returns an empty list, whatever map is passed.
        return Arrays.asList(new c.s.e0.b_2[0]);
    }

    @Override
    public Set<Class<? extends c.s.e0.a>> h() {
        return new HashSet();
    }
}
