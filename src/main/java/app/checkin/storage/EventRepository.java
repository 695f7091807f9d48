package app.checkin.storage;

import app.analytics.model.EventModel;
import app.analytics.model.KeyModel;

import f.i_2;
import f.k.d_2;

import java.util.List;

/**
 * Every call takes a continuation and may return the suspension marker instead of its result.
 * markKeyDone addresses a key by its numeric id.
 */
public interface EventRepository {
    Object getAllEvents(d_2<? super List<EventModel>> continuation);

    Object getKeys(String eventId, d_2<? super List<KeyModel>> continuation);

    Object markKeyDone(long id, d_2<? super i_2> continuation);

    Object putValue(String eventId, String key, String value, d_2<? super i_2> continuation);

    Object removeKey(String eventId, String key, d_2<? super i_2> continuation);

    <T> Object setValue(String eventId, String key, T value, d_2<? super i_2> continuation);
}
