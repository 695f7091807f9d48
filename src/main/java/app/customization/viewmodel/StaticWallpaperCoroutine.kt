/*
 * Applies the selected effect's image as a static wallpaper, keeping loading raised until
 * applyBitmap's callback clears it and posts success.
 */
package app.customization.viewmodel

import android.content.Context
import app.wallpaper.core.WallpaperDestination

suspend fun CustomizationViewModel.setStaticWallpaper(
  context: Context,
  destination: WallpaperDestination,
) {
  loadingState.postValue(true)
  // Without a selected effect, loading is cleared and no result is posted.
  val effect = selectedEffect.value ?: run { loadingState.postValue(false); return }

  val bitmap = imageDataSource.loadBitmap(effect.imageSource, context)

  // A null bitmap only clears loading.
  bitmap?.let {
    wallpaperManager.applyBitmap(it, destination) { success ->
      loadingState.postValue(false)
      setWallpaperResultState.postValue(success)
    }
  } ?: loadingState.postValue(false)
}
