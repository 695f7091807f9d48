/*
 * Implementations expose the saved effect as a StateFlow holding a nullable value. They also keep
 * one hint-dismissed flag per effect name.
 */
package app.wallpaper.repository

import app.wallpaper.WallpaperEffect
import kotlinx.coroutines.flow.StateFlow

/**
 * The saved custom wallpaper effect, and the per-effect "hint shown" flags. Every call suspends.
 */
interface EffectRepository {
    suspend fun observeEffects(): StateFlow<WallpaperEffect?>

    suspend fun saveEffect(effect: WallpaperEffect)

    suspend fun setHintDismissed(name: String, dismissed: Boolean)

    suspend fun isHintDismissed(effectName: String): Boolean
}
