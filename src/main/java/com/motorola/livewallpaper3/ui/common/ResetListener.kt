/*
 * A single-callback interface that a screen implements to revert its edits.
 */
package com.motorola.livewallpaper3.ui.common

/** A screen whose edited image can be reset to the original. */
interface ResetListener {
    fun onReset()
}
