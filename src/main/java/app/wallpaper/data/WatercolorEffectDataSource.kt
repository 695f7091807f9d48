/*
 * Suspending store that exposes the effect as a nullable StateFlow, with applyEffect taking a new
 * one.
 */
package app.wallpaper.data

import app.wallpaper.WatercolorWallpaperEffect
import kotlinx.coroutines.flow.StateFlow

/** The saved watercolor wallpaper effect. */
interface WatercolorEffectDataSource {
    suspend fun observeEffects(): StateFlow<WatercolorWallpaperEffect?>

    suspend fun applyEffect(wallpaperEffect: WatercolorWallpaperEffect)
}
