/*
 * Buffers values as strings. register copies them into a new row with the three metadata keys and
 * inserts that row at CHECKIN_URI. The buffer is not cleared, so each register call inserts
 * everything gathered so far.
 */
package app.resolver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Collects the values of one check-in event and hands them to the system check-in provider in one
 * insert. The event's tag, name and version travel in the same row as the values.
 */
public class LegacyValueStore implements ContentWriter {
    public static final Uri CHECKIN_URI = Uri.parse("content://com.motorola.checkin/events");
    public static final String TAG = "_tag";
    public static final String EVENT = "_event";
    public static final String VERSION = "_version";

    protected final String tag;
    protected final String eventName;
    protected final String version;
    protected final ContentValues values = new ContentValues();

    public LegacyValueStore(String tag, String eventName, String version) {
        this.tag = tag;
        this.eventName = eventName;
        this.version = version;
    }

    @Override
    public void put(String key, Object content) {
        // Each value becomes its toString() text and null stays null; a repeated key replaces the
        // earlier value.
        values.put(key, content == null ? null : content.toString());
    }

    @Override
    public void register(ContentResolver contentResolver) {
        // The copy keeps the metadata out of the buffer and overwrites any value that was put
        // under _tag, _event or _version.
        ContentValues row = new ContentValues(values);
        row.put(TAG, tag);
        row.put(EVENT, eventName);
        row.put(VERSION, version);
        contentResolver.insert(CHECKIN_URI, row);
    }
}
