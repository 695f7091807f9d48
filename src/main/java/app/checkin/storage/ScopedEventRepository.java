package app.checkin.storage;

import f.i_2;
import f.k.d_2;

/**
 * Same operations as EventRepository but without an eventId argument. ScopedEventRepositoryImpl
 * supplies its own.
 */
public interface ScopedEventRepository {
    Object putValue(String key, String value, d_2<? super i_2> continuation);

    Object remove(String key, d_2<? super i_2> continuation);

    <T> Object setValue(String key, T value, d_2<? super i_2> continuation);
}
