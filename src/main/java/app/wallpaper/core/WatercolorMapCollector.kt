/*
 * Is the middle stage of the watercolor flow: it replaces each WatercolorWallpaperEffect with the
 * preset config for its style and forwards it.
 */
package app.wallpaper.core

import app.animation.config.WallpaperConfig
import app.wallpaper.WatercolorWallpaperEffect
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
internal class WatercolorMapCollector<T>(private val collector: FlowCollector<WallpaperConfig?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null effect is forwarded as a null config without a preset lookup.
        collector.emit((value as WatercolorWallpaperEffect?)?.let { WatercolorPresets.INSTANCE.presetForStyle(it) })
    }
}
