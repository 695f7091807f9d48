/*
 * Records a bundle install by putting the package name under key "bi" in the scoped event
 * repository.
 */
package app.checkin

import android.util.Log
import app.checkin.storage.ScopedEventRepository

class BundleInstalledEvent(private val checkInClient: ScopedEventRepository, private val packageName: String, private val description: String) {
    suspend operator fun invoke() {
        try {
            checkInClient.putValue("bi", packageName)
        } catch (e: Exception) {
            // Any exception from the repository call is logged with the description and not
            // rethrown.
            Log.e("MLW3", "[CheckInHelper] Check-in: Error on installing bundle: $description", e)
        }
    }
}
