package app.event.dao;

import app.analytics.model.KeyModel;

import f.i_2;
import f.k.d_2;

import java.util.List;

/**
 * insert yields the row id as a Long. markDone takes that id.
 */
public interface KeyDao {
    Object getKeysByEventId(String eventId, d_2<? super List<KeyModel>> continuation);

    Object getKey(String eventId, String keyName, d_2<? super KeyModel> continuation);

    Object insert(KeyModel keyModel, d_2<? super Long> continuation);

    Object markDone(long id, d_2<? super i_2> continuation);
}
