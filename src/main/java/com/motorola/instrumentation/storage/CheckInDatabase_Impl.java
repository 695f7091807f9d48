/*
 * Defines the concrete Room database for check-in storage: three tables, tb_keys, tb_events and
 * tb_check_in, where each tb_keys row belongs to a tb_events row through a cascading foreign key.
 * createOpenHelper wraps a delegate whose hooks Room's RoomOpenHelper calls while opening the
 * file: createAllTables builds the schema, onValidateSchema compares the live tables with the
 * expected ones, and onOpen stores the connection, enables foreign keys and starts change
 * tracking. The table names recur in createAllTables, dropAllTables, clearAllTables,
 * onValidateSchema and createInvalidationTracker, so a schema change must update all of them
 * together with the identity hash.
 */
package com.motorola.instrumentation.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.event.dao.EventDao;
import app.event.dao.KeyDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CheckInDatabase_Impl  extends CheckInDatabase {
    /**
     * Volatile, so a DAO written by one thread is visible to readers on other threads.
     */
    public volatile KeyDao keyDaoInstance;
    public volatile EventDao eventDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; the first string after the delegate must equal
        // the hash that createAllTables writes into room_master_table.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears any full-text-search sync triggers before migrations run, so they cannot
                // fire against tables being changed.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of tb_keys. Each entry must match the CREATE statement in
                // createAllTables exactly, or the check below fails. Only id is marked as primary key, at position
                // 1.
                HashMap<String, TableInfo.Column> keysColumns = new HashMap<>(6);
                // Arguments are column name, type, not-null flag, position in the primary key (0
                // for none) and default value (null here); the trailing 1 is the same for every
                // column. For example, value is the only nullable column, matching `value` TEXT
                // without NOT NULL.
                keysColumns.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
                keysColumns.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 0, null, 1));
                keysColumns.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 0, null, 1));
                keysColumns.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, 1));
                keysColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                keysColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> keysForeignKeys = new HashSet<>(1);
                // Deleting an event removes its keys through the cascade. This only works while
                // foreign keys are switched on for the connection, as onOpen does.
                keysForeignKeys.add(new TableInfo.ForeignKey("tb_events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> keysIndices = new HashSet<>(1);
                // Non-unique two-column index; column order counts in the comparison, so (keyName,
                // eventId) would not match.
                keysIndices.add(new TableInfo.Index("index_tb_keys_eventId_keyName", false, Arrays.asList("eventId", "keyName"), Arrays.asList("ASC", "ASC")));
                TableInfo keysExpected = new TableInfo("tb_keys", keysColumns, keysForeignKeys, keysIndices);
                // Reads the table's actual columns, foreign keys and indices from the open file; a
                // missing table reads as empty and fails the comparison.
                TableInfo keysExisting = TableInfo.read(db, "tb_keys");
                if (!keysExpected.equals(keysExisting)) {
                    // The first mismatch ends validation, so later tables are not checked; the
                    // message carries both the expected and the found schema.
                    return new RoomOpenHelper.ValidationResult(false, "tb_keys(com.motorola.instrumentation.storage.model.KeyModel).\n Expected:\n" + keysExpected + "\n Found:\n" + keysExisting);
                }
                HashMap<String, TableInfo.Column> eventsColumns = new HashMap<>(4);
                eventsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                eventsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                eventsColumns.put("instrumentationTag", new TableInfo.Column("instrumentationTag", "TEXT", true, 0, null, 1));
                eventsColumns.put("version", new TableInfo.Column("version", "REAL", true, 0, null, 1));
                // tb_events declares no foreign keys or indices of its own; its TEXT id is the
                // parent key that tb_keys.eventId refers to.
                TableInfo eventsExpected = new TableInfo("tb_events", eventsColumns, new HashSet(0), new HashSet(0));
                TableInfo eventsExisting = TableInfo.read(db, "tb_events");
                if (!eventsExpected.equals(eventsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_events(com.motorola.instrumentation.storage.model.EventModel).\n Expected:\n" + eventsExpected + "\n Found:\n" + eventsExisting);
                }
                HashMap<String, TableInfo.Column> checkInColumns = new HashMap<>(3);
                checkInColumns.put("separator", new TableInfo.Column("separator", "INTEGER", true, 0, null, 1));
                checkInColumns.put("lastCheckIn", new TableInfo.Column("lastCheckIn", "INTEGER", true, 0, null, 1));
                checkInColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // tb_check_in expects three non-null INTEGER columns, with id as the only primary
                // key.
                TableInfo checkInExpected = new TableInfo("tb_check_in", checkInColumns, new HashSet(0), new HashSet(0));
                TableInfo checkInExisting = TableInfo.read(db, "tb_check_in");
                if (!checkInExpected.equals(checkInExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_check_in(com.motorola.instrumentation.storage.model.CheckInModel).\n Expected:\n" + checkInExpected + "\n Found:\n" + checkInExisting);
                }
                // Reached only when all three tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // tb_keys is created before the tb_events table it references; SQLite checks
                // foreign-key targets when rows are written, not when tables are created, so this
                // order works.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_keys` (`eventId` TEXT NOT NULL, `keyName` TEXT NOT NULL, `dataType` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`eventId`) REFERENCES `tb_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same index that onValidateSchema expects; lookups by eventId alone or by eventId
                // and keyName together can use it.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_keys_eventId_keyName` ON `tb_keys` (`eventId`, `keyName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_events` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `instrumentationTag` TEXT NOT NULL, `version` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_check_in` (`separator` INTEGER NOT NULL, `lastCheckIn` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Holds a single row with id 42; INSERT OR REPLACE below keeps it at one row
                // however often this runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This is the same hash as the first string passed to RoomOpenHelper below, so
                // change both together when the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04e51bc444f92072cc1062786fee5333')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the three data tables; room_master_table is kept.
                db.execSQL("DROP TABLE IF EXISTS `tb_keys`");
                db.execSQL("DROP TABLE IF EXISTS `tb_events`");
                db.execSQL("DROP TABLE IF EXISTS `tb_check_in`");
                List<? extends RoomDatabase.Callback> list = CheckInDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (CheckInDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = CheckInDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        if (CheckInDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                CheckInDatabase_Impl.this.mDatabase = db;
                // SQLite applies this setting per connection and leaves it off by default, so it
                // must run on every open rather than once at creation.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Starts change tracking on this connection for the tables named in
                // createInvalidationTracker.
                CheckInDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = CheckInDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Registered callbacks run last, after foreign keys and tracking are in
                        // place.
                        CheckInDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "04e51bc444f92072cc1062786fee5333", "3ec4b07083ec43909d12501cb346cf43");
        // A null context builds no helper and ends with IllegalArgumentException below.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            // The configured factory builds the SQLite helper and hands it the RoomOpenHelper,
            // which drives the delegate hooks above.
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database can open the file first, which runs onOpen above.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Child rows go before their parents, so no cascade is needed; if any delete fails,
            // setTransactionSuccessful is skipped and all three are rolled back.
            db.execSQL("DELETE FROM `tb_keys`");
            db.execSQL("DELETE FROM `tb_events`");
            db.execSQL("DELETE FROM `tb_check_in`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Both DAOs map to empty lists, so no type converter has to be supplied for them.
        converters.put(KeyDao.class, Collections.emptyList());
        converters.put(EventDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Names the three tables created in createAllTables; keep this list in step with the
        // CREATE statements.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tb_keys", "tb_events", "tb_check_in");
    }

    /**
     * Declares no automatic migrations; the map of specs is ignored and the next method requires
     * no specs.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
