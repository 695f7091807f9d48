/*
 * Stores check-in events and their named keys, running every database call on the IO dispatcher so
 * suspend callers never block their own thread. Both DAOs are built lazily from the database
 * object and kept in its fields, so repositories over the same database share one instance of
 * each. Each update method looks up the event by name, finds the key by event id and key name,
 * checks its data type where needed, rewrites the value and inserts the key back.
 * registerEventAndKeys must run first so these lookups find an event and its keys.
 */
package app.checkin.storage

import checkin.setup.event.CheckInEvent
import checkin.setup.event.CheckInKey
import app.analytics.setup.DataType
import app.event.dao.EventDao
import app.event.dao.EventDaoImpl
import app.event.dao.KeyDao
import app.event.dao.KeyDaoImpl
import app.analytics.model.EventModel
import app.analytics.model.KeyModel
import com.motorola.instrumentation.storage.CheckInDatabase
import com.motorola.instrumentation.storage.CheckInDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository class for check-in events, providing database operations.
 */
class CheckInRepository(val database: CheckInDatabase) : EventRepository {

    private val keyDao: KeyDao by lazy {
        // The cast throws ClassCastException if the database is any other implementation.
        val impl = database as CheckInDatabase_Impl
        // Reuses an instance already stored on the database; otherwise locking on the database
        // object and checking for null again keeps two threads from each storing a new one.
        impl.keyDaoInstance ?: synchronized(impl) {
            if (impl.keyDaoInstance == null) {
                impl.keyDaoInstance = KeyDaoImpl(impl)
            }
            impl.keyDaoInstance
        }
    }

    /**
     * Built the same way as keyDao, but public.
     */
    val eventDao: EventDao by lazy {
        val impl = database as CheckInDatabase_Impl
        impl.eventDaoInstance ?: synchronized(impl) {
            if (impl.eventDaoInstance == null) {
                impl.eventDaoInstance = EventDaoImpl(impl)
            }
            impl.eventDaoInstance
        }
    }

    /**
     * Method to mark check-in key status as done.
     */
    override suspend fun markKeyDone(keyId: Long) {
        // Returns once the update ran; a failure reaches the caller.
        withContext(Dispatchers.IO) {
            keyDao.markDone(keyId)
        }

    }

    override suspend fun getKeys(eventId: String): List<KeyModel> {
        return withContext(Dispatchers.IO) {
            keyDao.getKeysByEventId(eventId)
        }
    }

    override suspend fun putValue(eventName: String, name: String, value: String) {
        withContext(Dispatchers.IO) {
            // The event is found by the name given, and the key lookup then uses that event's
            // stored eventId.
            val event = eventDao.getById(eventName) ?: throw IllegalArgumentException("Event id '$eventName' not found")
            val key = keyDao.getKey(event.eventId, name)
                ?: throw IllegalArgumentException("Key name not found")
            if (key.dataType != DataType.STRING) {
                throw IllegalArgumentException("Key data type is not a STRING type")
            }
            // Appends with a comma: a stored "a" plus "b" becomes "a,b"; a null or empty value
            // becomes just "b".
            key.value = if (key.value.isNullOrEmpty()) value else "${key.value},$value"
            keyDao.insert(key)
        }

    }

    override suspend fun incrementValue(eventName: String, name: String) {
        withContext(Dispatchers.IO) {
            val event = eventDao.getById(eventName) ?: throw IllegalArgumentException("Event id '$eventName' not found")
            val key = keyDao.getKey(event.eventId, name)
                ?: throw IllegalArgumentException("Key name not found")
            if (key.dataType != DataType.INTEGER && key.dataType != DataType.LONG) {
                throw IllegalArgumentException("Key data type is not a numeric type")
            }
            val newValue = when (key.dataType) {
                // A null or unparsable value gives null here, so "1" is stored below: "41" becomes
                // "42", "abc" becomes "1".
                DataType.INTEGER -> key.value?.toIntOrNull()?.plus(1)?.toString()
                DataType.LONG -> key.value?.toLongOrNull()?.plus(1)?.toString()
                else -> null
            }

            key.value = newValue ?: "1"
            keyDao.insert(key)
        }
    }


    override suspend fun <T> setValue(eventName: String, name: String, value: T) {
        withContext(Dispatchers.IO) {
            val event = eventDao.getById(eventName) ?: throw IllegalArgumentException("Event id '$eventName' not found")
            val key = keyDao.getKey(event.eventId, name)
                ?: throw IllegalArgumentException("Key name not found")
            // There is no data-type check, so any value is stored through toString, and a null
            // value becomes "null".
            key.value = value.toString()
            keyDao.insert(key)
        }
    }


    override suspend fun getAllEvents(): List<EventModel> {
        return withContext(Dispatchers.IO) {
            eventDao.getAll()
        }
    }

    suspend fun registerEventAndKeys(event: CheckInEvent) {
        withContext(Dispatchers.IO) {
            // The key rows below reference this event through the same eventId().
            eventDao.insert(EventModel(event.eventId(), event.name, event.instrumentationTag, event.version))

            // The same seven keys are registered for every event; the INTEGER ones work with
            // incrementValue, the STRING ones with putValue.
            val keys = listOf(
                CheckInKey("bi", DataType.STRING),
                CheckInKey("br", DataType.STRING),
                CheckInKey("wi", DataType.STRING),
                CheckInKey("wr", DataType.STRING),
                CheckInKey("sb", DataType.INTEGER),
                CheckInKey("s", DataType.INTEGER),
                CheckInKey("c", DataType.STRING)
            )

            keys.forEach { key ->
                keyDao.insert(KeyModel(event.eventId(), key.name, key.dataType,
                    false, null))
            }
        }
    }
}
