/*
 * Declares two operations: taking a ContentResolver to register with, and putting content under a
 * key.
 */
package app.resolver;

import android.content.ContentResolver;

public interface ContentWriter {
    void register(ContentResolver contentResolver);
    void put(String key, Object content);
}
