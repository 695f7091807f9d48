/*
 * Applies the live wallpaper service's component to a destination, showing loading until
 * wallpaperManager's callback clears it and posts whether it succeeded.
 */
package app.customization.viewmodel

import android.os.IBinder
import app.wallpaper.core.WallpaperDestination
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService

suspend fun CustomizationViewModel.setCustomLiveWallpaper(
  destination: WallpaperDestination,
  windowToken: IBinder,
) {
  loadingState.postValue(true)
  val wallpaperComponent = CustomizationWallpaperService.component

  // No result is posted before this callback runs.
  wallpaperManager.applyComponent(
    wallpaperComponent,
    destination,
    windowToken,
  ) { success ->
    loadingState.postValue(false)
    setWallpaperResultState.postValue(success)
  }
}
