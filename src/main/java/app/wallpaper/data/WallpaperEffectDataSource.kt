package app.wallpaper.data

import app.wallpaper.WallpaperEffect
import kotlinx.coroutines.flow.StateFlow

/** The saved custom wallpaper effect, and the per-effect "hint shown" flags. */
interface WallpaperEffectDataSource {
    suspend fun observeEffects(): StateFlow<WallpaperEffect?>

    suspend fun isEffectEnabled(key: String): Boolean

    suspend fun saveEffect(wallpaperEffect: WallpaperEffect)

    suspend fun setEffectEnabled(key: String, value: Boolean)
}
