/*
 * Collects the effect repository's effects until the flow ends, mapping each one to a config and
 * posting it to this repository.
 */
package app.wallpaper.core

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
suspend fun WatercolorRepository.collectEffectConfigs() {
    effectRepository.observeEffects().collect(
            CustomizationMapCollector(CustomizationCollector(this), this)
    )
}
