/*
 * Sends a WallpaperEffectEvent to the check-in repository under a fixed event id.
 */
package recorder

import app.checkin.storage.CheckInRepository
import app.checkin.storage.CheckInSetup
import app.checkin.storage.ScopedEventRepositoryImpl
import checkin.WallpaperEffectEvent

/** Records events under one event id, registering the event with its keys the first time. */
class CheckInRecorder(private val eventId: String, private val repository: CheckInRepository) {

    suspend fun record(event: WallpaperEffectEvent) {
        // CheckInSetup runs on every call, before the event writes its values through a repository
        // scoped to eventId.
        CheckInSetup(repository, listOf(event)).invoke()
        event(ScopedEventRepositoryImpl(eventId, repository))
    }
}
