/*
 * Collects the watercolor data source's effects until the flow ends, turning each one into a
 * preset config and posting it to this store.
 */
package app.wallpaper.core

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
internal suspend fun WatercolorEffectStore.collectEffectConfigs() {
    repository.watercolorDataSource.observeEffects().collect(
            WatercolorMapCollector(WatercolorCollector(this))
    )
}
