/*
 * Suspending store for check-in events and their keys. Values are addressed by event id plus key
 * name, and setValue accepts any type T.
 */
package app.checkin.storage

import app.analytics.model.EventModel
import app.analytics.model.KeyModel

/**
 * Every call suspends. markKeyDone addresses a key by its numeric id.
 */
interface EventRepository {
    suspend fun getAllEvents(): List<EventModel>

    suspend fun getKeys(eventId: String): List<KeyModel>

    suspend fun markKeyDone(id: Long)

    suspend fun putValue(eventId: String, key: String, value: String)

    suspend fun incrementValue(eventId: String, key: String)

    suspend fun <T> setValue(eventId: String, key: String, value: T)
}
