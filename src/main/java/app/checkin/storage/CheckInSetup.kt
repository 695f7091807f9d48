/*
 * Applies each check-in event to the repository inside one Room transaction, so an exception rolls
 * back the changes made for earlier entries. An absent event is registered. An event with a lower
 * stored version is replaced. An equal version is skipped, and an older entry aborts the whole
 * run.
 */
package app.checkin.storage

import androidx.room.withTransaction
import checkin.setup.event.CheckInEvent

class CheckInSetup(val repository: CheckInRepository, val entries:List<CheckInEvent>){

    suspend fun invoke(){
        repository.database.withTransaction {
            for (entry in entries) {
                val event = repository.eventDao.getById(entry.eventId())
                if (event != null) {
                    if(entry.version < event.version) {
                        throw IllegalArgumentException("""
                                    There is a registered event version (${event.version})
                                    greater than ${entry.version}
                                """.trimIndent())
                    } else if (entry.version > event.version) {
                        repository.eventDao.deleteById(event.eventId)
                        repository.registerEventAndKeys(entry)
                    }
                } else {
                    repository.registerEventAndKeys(entry)
                }
            }
        }
    }

}
