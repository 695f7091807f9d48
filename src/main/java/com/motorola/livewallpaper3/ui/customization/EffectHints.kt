package com.motorola.livewallpaper3.ui.customization

import app.customization.ui.EffectResources

/** The effect hints by the names the customization screens use: which effects have one, its layout and its dismiss button. */
object EffectHints {
    val enabled = EffectResources.effectHasHint
    val layouts = EffectResources.effectLayouts
    val dismissButtons = EffectResources.effectHintIds
    val hasHint = EffectResources.effectHasHint
    val hintLayouts = EffectResources.effectLayouts
}
