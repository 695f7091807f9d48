/*
 * Suspending access to stored check-in events by String id: list, fetch, insert and delete.
 */
package app.event.dao

import app.analytics.model.EventModel

/**
 * Every call suspends. getById may complete with null when no row matches.
 */
interface EventDao {
    suspend fun deleteById(id: String)

    suspend fun getAll(): List<EventModel>

    suspend fun getById(id: String): EventModel?

    suspend fun insert(eventModel: EventModel)
}
