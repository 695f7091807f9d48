/*
 * Suspending store. observeEffects hands back a StateFlow whose value may be null, and each hint
 * flag is keyed by a String.
 */
package app.wallpaper.data

import app.wallpaper.WallpaperEffect
import kotlinx.coroutines.flow.StateFlow

/** The saved custom wallpaper effect, and the per-effect "hint shown" flags. */
interface WallpaperEffectDataSource {
    suspend fun observeEffects(): StateFlow<WallpaperEffect?>

    suspend fun isHintDismissed(key: String): Boolean

    suspend fun saveEffect(wallpaperEffect: WallpaperEffect)

    suspend fun setHintDismissed(key: String, dismissed: Boolean)
}
