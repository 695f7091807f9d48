/*
 * Overrides only register and passes the buffer itself as the row, without a copy. The row
 * therefore holds just the values that were put, and the metadata travels only in the extras
 * Bundle through the three-argument insert.
 */
package app.resolver;

import android.content.ContentResolver;
import android.os.Bundle;

/**
 * The check-in value store for API 30 and later: the event's tag, name and version go to the
 * provider as insert extras, apart from the values.
 */
public final class ValueStoreApi30 extends LegacyValueStore {
    public ValueStoreApi30(String tag, String eventName, String version) {
        super(tag, eventName, version);
    }

    @Override
    public void register(ContentResolver contentResolver) {
        Bundle extras = new Bundle();
        extras.putString(TAG, tag);
        extras.putString(EVENT, eventName);
        extras.putString(VERSION, version);
        contentResolver.insert(CHECKIN_URI, values, extras);
    }
}
