/*
 * Writes check-in values for one fixed event: put a string, increment, or set any type.
 */
package app.checkin.storage

/**
 * Same operations as EventRepository but without an eventId argument. ScopedEventRepositoryImpl
 * supplies its own.
 */
interface ScopedEventRepository {
    suspend fun putValue(key: String, value: String)

    suspend fun increment(key: String)

    suspend fun <T> setValue(key: String, value: T)
}
