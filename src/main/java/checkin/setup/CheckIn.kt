/*
 * Records check-in events and publishes their stored key values. Constructing a CheckIn opens the
 * repository and starts a background coroutine that checks a permission, runs CheckInSetup on the
 * given events and then schedules CheckInWorker. The companion's processEvents reads every stored
 * event with its keys. For each event with a meaningful value it fills a value store picked by SDK
 * level with the app version and typed key values, marking each key done. It then registers that
 * store with the content resolver.
 */
package checkin.setup

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.permission.PermissionException
import app.resolver.LegacyValueStore
import app.resolver.ValueStoreApi30
import checkin.setup.event.CheckInEvent
import app.checkin.storage.EventRepository
import app.checkin.storage.CheckInRepository
import app.checkin.storage.CheckInSetup
import app.analytics.setup.DataType
import com.motorola.instrumentation.api.CheckInWorker
import com.motorola.instrumentation.storage.CheckInDatabase
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckIn(@JvmField val context: Context, events: Set<CheckInEvent>) {

    companion object {
        /**
         * This is the simple class name, used as a prefix in every debug log line below.
         */
        val TAG = CheckIn::class.java.simpleName

        /**
         * An event is published only if at least one of its keys holds a value other than null, ""
         * or "0". An event whose keys hold only "0" and "" is skipped, and none of its keys are
         * marked done.
         */
        suspend fun processEvents(context: Context, repository: EventRepository) {
            val allEvents = repository.getAllEvents()
            allEvents.forEach { event ->
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[$TAG] Processing event: $event")
                }
                val keys = repository.getKeys(event.eventId)
                // any is false for an empty key list, so an event with no keys is never published.
                val hasValuableData = keys.any {
                    // if not null or empty or 0
                    it.value != null && it.value != "" && it.value != "0"
                }
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[$TAG] hasValuableData: $hasValuableData")
                }
                if (hasValuableData) {
                    // VERSION_CODES.R is API 30, so devices on 30 or newer get ValueStoreApi30 and
                    // older ones get LegacyValueStore, both built from the same tag, name and
                    // version string.
                    val valueStore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ValueStoreApi30(
                            event.instrumentationTag,
                            event.name,
                            event.version.toString(),
                        )
                    } else {
                        LegacyValueStore(
                            event.instrumentationTag,
                            event.name,
                            event.version.toString(),
                        )
                    }
                    // Any failure in the package lookup becomes null, and the version key is then
                    // left out instead of stopping the event.
                    val versionName = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e: Exception) {
                        null
                    }
                    if (versionName != null) {
                        if (Log.isLoggable("MLW3", Log.DEBUG)) {
                            Log.d("MLW3", "[$TAG] Registering default key APKVER: $versionName")
                        }
                        // APKVER is put before the event's own keys are read and put.
                        valueStore.put("APKVER", versionName)
                    }

                    // Keys are read again here. Each one is marked done by its id right
                    // after its value is put, before the store is registered.
                    repository.getKeys(event.eventId).forEach { key ->
                        if (Log.isLoggable("MLW3", Log.DEBUG)) {
                            Log.d("MLW3", "[$TAG] Processing key: $key")
                        }
                        // Unparsable or null values fall back to defaults. INTEGER "12a" gives 0,
                        // a null LONG gives 0L, and BOOLEAN is true only for "true" in any letter
                        // case, so "1" gives false.
                        when (key.dataType) {
                            DataType.STRING -> valueStore.put(key.keyName, key.value)
                            DataType.INTEGER -> valueStore.put(key.keyName, key.value?.toIntOrNull() ?: 0)
                            DataType.LONG -> valueStore.put(key.keyName, key.value?.toLongOrNull() ?: 0L)
                            DataType.BOOLEAN -> valueStore.put(key.keyName, key.value?.toBoolean() ?: false)
                        }
                        repository.markKeyDone(key.id)
                        if (Log.isLoggable("MLW3", Log.DEBUG)) {
                            Log.d("MLW3", "[$TAG] Key ${key.keyName} processed")
                        }
                    }
                    valueStore.register(context.contentResolver)
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[$TAG] Event ${event.name} published")
                    }
                }
            }
        }

        /**
         * A missing permission throws before anything is scheduled, and scheduling runs on the IO
         * dispatcher.
         */
        internal suspend fun setCheckInWorker(context: Context) {
            checkPermission(context)
            withContext(Dispatchers.IO) {
                CheckInWorker.schedule(context)
            }
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[$TAG] Worker set")
            }
        }

        /**
         * Denial is reported only by throwing PermissionException, so callers stop by letting it
         * propagate.
         */
        fun checkPermission(context: Context) {
            val permission = "com.motorola.permission.ACCESS_CHECKIN"
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw PermissionException(permission)
            }
        }
    }

    private val repository: CheckInRepository

    /**
     * The constructor returns before setup finishes. In the coroutine, a PermissionException from
     * the first check stops both setup and scheduling. setCheckInWorker then checks the permission
     * again before scheduling.
     */
    init {
        repository = CheckInRepository(CheckInDatabase.getInstance(context))
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.IO) {
            checkPermission(context)
            CheckInSetup(repository, events.toList()).invoke()
            setCheckInWorker(context)
        }
    }
}
