/*
 * A single-method contract that watercolor customization writes through; callers must run in a
 * coroutine.
 */
package app.wallpaper.repository

import app.wallpaper.WatercolorWallpaperEffect

/**
 * Stores the chosen watercolor effect; applyEffect suspends until it is saved.
 */
interface WatercolorRepository {
    suspend fun applyEffect(watercolorWallpaperEffect: WatercolorWallpaperEffect)
}
