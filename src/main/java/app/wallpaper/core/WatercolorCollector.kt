/*
 * Is the last stage of the watercolor flow: it casts each value to a nullable WallpaperConfig and
 * posts it to the effect store's mutableEffect.
 */
package app.wallpaper.core

import app.animation.config.WallpaperConfig
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
internal class WatercolorCollector<T>(private val effectStore: WatercolorEffectStore): FlowCollector<T> {
    override suspend fun emit(value: T) {
        effectStore.mutableEffect.postValue(value as WallpaperConfig?)
    }
}
