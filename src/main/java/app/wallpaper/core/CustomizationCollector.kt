/*
 * Is the last stage of the customization flow: it casts each value to a nullable WallpaperConfig
 * and posts it to the repository's mutableEffect.
 */
package app.wallpaper.core

import app.animation.config.WallpaperConfig
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
internal class CustomizationCollector<T>(private val repository: WatercolorRepository): FlowCollector<T> {
    override suspend fun emit(value: T) {
        repository.mutableEffect.postValue(value as WallpaperConfig?)
    }
}
