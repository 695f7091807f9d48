/*
 * Copies the selected effect's image into a file-backed source, stores the effect with that source
 * in the repository, and turns on preview mode. Completion is reported through _saveCompleted,
 * which the view model's two mediators route according to whether the custom live wallpaper is
 * set.
 */
package app.customization.viewmodel

import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect

suspend fun CustomizationViewModel.saveCustomLiveWallpaper() {
    // Loading is cleared too if there is no selection or the read or save returns null.
    _loading.postValue(true)

    selectedEffect.value?.let { selectedEffect ->
        imageDataSource.readBitmap(selectedEffect.imageSource)?.let { bitmap ->
            imageDataSource.saveBitmap(ImageSource("", ImageSourceType.FILE), bitmap)?.let { imageSource ->
                wallpaperEffectRepository.saveEffect(WallpaperEffect(imageSource, selectedEffect.effect, selectedEffect.hasHomeSwipe))
                // Preview mode is switched on only after the effect has been stored in the
                // repository.
                wallpaperManager.setPreviewMode(true)
                _loading.postValue(false)
                _saveCompleted.postValue(true)
            }
        }
    } ?: _loading.postValue(false)
}
