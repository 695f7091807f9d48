package app.checkin

import android.util.Log
import app.checkin.storage.ScopedEventRepository

class LiveWallpaperSwipedEvent(private val checkInClient: ScopedEventRepository) {
    suspend operator fun invoke() {
        try {
            // Only the "s" count goes up by one; any failure is logged, not rethrown.
            checkInClient.increment("s")
        } catch (e: Exception) {
            Log.e("MLW3", "[CheckInHelper] Check-in: Error on swiping live wallpaper", e)
        }
    }
}
