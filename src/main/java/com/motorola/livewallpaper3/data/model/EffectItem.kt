/*
 * The factory builds an EffectButton, wrapping onClick and passing 0 as its last argument.
 * isAvailable reads back availabilityStatus.
 */
package com.motorola.livewallpaper3.data.model

import app.wallpaper.EffectButton

/** The customization screen's name for an effect button. */
typealias EffectItem = EffectButton

fun EffectItem(iconRes: Int, nameRes: Int, isSelected: Boolean = false, onClick: () -> Unit, isAvailable: Boolean = true) =
        EffectButton(iconRes, nameRes, isSelected, { onClick() }, isAvailable, 0)

val EffectButton.isAvailable: Boolean get() = availabilityStatus
