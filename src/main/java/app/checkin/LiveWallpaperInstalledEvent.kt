/*
 * Records a live wallpaper install under "wi" and stores its package name as the value of "c".
 */
package app.checkin

import android.util.Log
import app.checkin.storage.ScopedEventRepository

class LiveWallpaperInstalledEvent(private val checkInClient: ScopedEventRepository, private val packageName: String, private val description: String) {
    suspend operator fun invoke() {
        try {
            checkInClient.putValue("wi", packageName)
            // Skipped if putValue throws; the uninstall event later sets "c" back to an empty
            // string.
            checkInClient.setValue("c", packageName)
        } catch (e: Exception) {
            Log.e("MLW3", "[CheckInHelper] Check-in: Error on installing live wallpaper: $description", e)
        }
    }
}
