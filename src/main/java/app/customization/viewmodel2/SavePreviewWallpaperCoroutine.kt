/*
 * Copies the current effect's image to a new file and applies the custom live wallpaper, with
 * applying set to true for the whole run.
 */
package app.customization.viewmodel2

import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.core.WallpaperDestination

internal suspend fun CustomizationWallpaperPreviewViewModel.saveCustomLiveWallpaper(destination: WallpaperDestination) {
    mutableApplying.postValue(true)
    val effectResult = effect.value ?: run {
        mutableApplying.postValue(false); return
    }
    imageDataSource.loadBitmap(effectResult.imageSource)?.let { loadedBitmap ->
        imageDataSource.saveBitmap(ImageSource("", ImageSourceType.FILE), loadedBitmap)?.let {
            saveWallpaper(it, effectResult, destination)
            // saveCompleted becomes true only after both the load and the save returned a value.
            mutableSaveCompleted.postValue(true)
        }
    }
    // Reached also when the bitmap load or save returns null, so a failed copy still ends the
    // applying state.
    mutableApplying.postValue(false)
}
