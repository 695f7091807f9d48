package com.motorola.livewallpaper3.ui.customization

import app.customization.ui.EffectResources

/** The effect hints by the names CustomizationActivity uses: which effects have one, its layout and its dismiss button. */
object EffectHints {
    val enabled = EffectResources.effectAiFlags
    val layouts = EffectResources.effectLayouts
    val dismissButtons = EffectResources.effectHintIds
}
