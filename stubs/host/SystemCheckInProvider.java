/*
 * Rows live in memory for the provider object's lifetime. Query ignores projection, selection,
 * arguments and sort order, while delete and update change nothing and return 0.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the system's check-in provider (authority com.motorola.checkin), which is part of
 * the device, not of this app. It keeps every row it receives, with the insert extras merged in,
 * and answers a query with them. The start and the tests register it.
 */
public final class SystemCheckInProvider extends ContentProvider {
    public static final String AUTHORITY = "com.motorola.checkin";
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return insert(uri, values, null);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values, Bundle extras) {
        ContentValues row = new ContentValues(values);
        if (extras != null) {
            for (String key : extras.keySet()) {
                row.put(key, extras.getString(key));
            }
        }
        rows.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** One cursor row per received row, with the union of all keys as columns. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TreeSet<String> keys = new TreeSet<>();
        for (ContentValues row : rows) {
            keys.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(keys.toArray(new String[0]));
        for (ContentValues row : rows) {
            Object[] cells = new Object[keys.size()];
            int i = 0;
            for (String key : keys) {
                cells[i++] = row.getAsString(key);
            }
            cursor.addRow(cells);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
