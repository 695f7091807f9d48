/*
 * Each property is read from EffectResources once, when the object is first used, and is then
 * shared.
 */
package com.motorola.livewallpaper3.ui.customization

import app.customization.ui.EffectResources

/** The effect hints: which effects have one, its layout and its dismiss button. */
object EffectHints {
    val dismissButtons = EffectResources.effectHintIds
    val hasHint = EffectResources.effectHasHint
    val hintLayouts = EffectResources.effectLayouts
}
