/*
 * Invoking the event writes its one boolean under key c into the given scoped repository,
 * suspending until that write returns.
 */
package checkin

import app.checkin.storage.ScopedEventRepository
import checkin.setup.event.CheckInEvent

/**
 * A saved wallpaper effect. Its one value, "c", says whether the save set a changed effect.
 */
class WallpaperEffectEvent(private val wallpaperSet: Boolean) : CheckInEvent("WallpaperEffect", "WALLPAPER", 1.0f) {
    suspend operator fun invoke(checkInClient: ScopedEventRepository) {
        checkInClient.setValue("c", wallpaperSet)
    }
}
