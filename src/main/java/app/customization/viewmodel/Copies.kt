/*
 * Extension functions that give the Java value classes a copy taking one named argument.
 */
package app.customization.viewmodel

import app.wallpaper.EffectButton
import app.wallpaper.ImageSource
import app.wallpaper.WallpaperEffect

/** The data-class copies the view model makes of the Java value classes. */
fun EffectButton.copy(isSelected: Boolean) = EffectButton.copy(this, 0, 0, isSelected, null, false, 27)

/**
 * Keeps effect and hasHomeSwipe and swaps only the image source.
 */
fun WallpaperEffect.copy(imageSource: ImageSource) = WallpaperEffect(imageSource, effect, hasHomeSwipe)
