/*
 * Records a bundle uninstall by putting the package name under key "br" in the scoped event
 * repository.
 */
package app.checkin

import android.util.Log
import app.checkin.storage.ScopedEventRepository

class BundleUninstalledEvent(private val checkInClient: ScopedEventRepository, private val packageName: String, private val description: String) {
    suspend operator fun invoke() {
        try {
            checkInClient.putValue("br", packageName)
        } catch (e: Exception) {
            // Any exception from the repository call is logged with the description and not
            // rethrown.
            Log.e("MLW3", "[CheckInHelper] Check-in: Error on uninstalling bundle: $description", e)
        }
    }
}
