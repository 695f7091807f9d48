package app.checkin

import android.util.Log
import app.checkin.storage.ScopedEventRepository

class LiveWallpaperUninstalledEvent(private val checkInClient: ScopedEventRepository, private val packageName: String, private val description: String) {
    suspend operator fun invoke() {
        try {
            checkInClient.putValue("wr", packageName)
            // "c" is cleared by writing an empty string rather than by removing it.
            checkInClient.setValue("c", "")

            // If the wallpaper is no longer active, the user swiped back to another one.
            val context = CheckInHelper.appContext
            // Without an application context the swipe-back check is skipped, so "sb" is not counted.
            if (context == null) {
                Log.w("MLW3", "[CheckInHelper] Application Context not initialized yet")
            } else if (!CheckInHelper.isWallpaperActive(CheckInHelper.instance, context)) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CheckInHelper] The user swiped back to another wallpaper")
                }

                // Reached only when the wallpaper is no longer active.
                checkInClient.increment("sb")
            }
        } catch (e: Exception) {
            Log.e("MLW3", "[CheckInHelper] Check-in: Error on uninstalling live wallpaper: $description", e)
        }
    }
}
