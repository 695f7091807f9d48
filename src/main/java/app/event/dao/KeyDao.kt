/*
 * Suspending access to an event's keys, found by event id alone or together with a key name.
 */
package app.event.dao

import app.analytics.model.KeyModel

/**
 * insert yields the row id as a Long. markDone takes that id.
 */
interface KeyDao {
    suspend fun getKeysByEventId(eventId: String): List<KeyModel>

    suspend fun getKey(eventId: String, keyName: String): KeyModel?

    suspend fun insert(keyModel: KeyModel): Long

    suspend fun markDone(id: Long)
}
