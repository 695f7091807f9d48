/*
 * Writes the given bitmap to a new file, stores that file with the current watercolor effect, then
 * makes the wallpaper visible, flagging saving throughout.
 */
package app.watercolor.viewmodel

import android.graphics.Bitmap
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WatercolorWallpaperEffect

internal suspend fun WatercolorWallpaperViewModel.saveWallpaper(
    bitmap: Bitmap,
) {
    mutableSaving.postValue(true)
    // With no effect result, saving is cleared and neither setVisible nor saveCompleted happens.
    val effectResult = effectResult.value ?: run { mutableSaving.postValue(false); return }
    imageDataSource.saveBitmap(ImageSource("", ImageSourceType.FILE), bitmap)?.let {
        repository.applyEffect(
            WatercolorWallpaperEffect(
                it,
                effectResult.watercolorEffect,
            ),
        )
    }
    wallpaperManager.setVisible(true)
    mutableSaving.postValue(false)
    mutableSaveCompleted.postValue(true)
}
