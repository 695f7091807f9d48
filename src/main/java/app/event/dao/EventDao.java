package app.event.dao;

import app.analytics.model.EventModel;

import f.i_2;
import f.k.d_2;

import java.util.List;

/**
 * Every call takes a continuation. getById may complete with null when no row matches.
 */
public interface EventDao {
    Object deleteById(String id, d_2<? super i_2> continuation);

    Object getAll(d_2<? super List<EventModel>> continuation);

    Object getById(String id, d_2<? super EventModel> continuation);

    Object insert(EventModel eventModel, d_2<? super i_2> continuation);
}
