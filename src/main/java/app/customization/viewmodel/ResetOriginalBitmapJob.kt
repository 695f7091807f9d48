/*
 * Saves the unmodified original bitmap as a new in-memory source and replaces the selected effect
 * with one of type item, keeping its home-swipe flag. A null at any step stops it silently without
 * touching loading.
 */
package app.customization.viewmodel

import app.wallpaper.EffectType
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect

suspend fun CustomizationViewModel.resetOriginalBitmapValue(item: EffectType) {
    originalBitmap.value?.let { originalBitmap ->
        imageDataSource.saveBitmap(ImageSource("", ImageSourceType.MEM), originalBitmap)?.let { imageSource ->
            _selectedEffect.value?.let { current ->
                _selectedEffect.postValue(WallpaperEffect(imageSource, item, current.hasHomeSwipe))
            }
        }
    }
}
