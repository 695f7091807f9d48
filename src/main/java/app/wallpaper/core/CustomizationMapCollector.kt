/*
 * Is the middle stage of the customization flow: it turns each WallpaperEffect into a
 * WallpaperConfig using the repository's imageDataSource and passes it on.
 */
package app.wallpaper.core

import app.animation.config.WallpaperConfig
import app.wallpaper.WallpaperEffect
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
internal class CustomizationMapCollector<T>(private val collector: FlowCollector<WallpaperConfig?>,
        private val repository: WatercolorRepository): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null effect goes on as a null config, and the factory is not called.
        collector.emit((value as WallpaperEffect?)?.let {
            DynamicWallpaperConfigFactory.fromWallpaperEffect(repository.imageDataSource, it)
        })
    }
}
