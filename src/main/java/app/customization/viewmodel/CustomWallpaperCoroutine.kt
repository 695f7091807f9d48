package app.customization.viewmodel

import android.os.IBinder
import app.wallpaper.WallpaperDestination
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService

suspend fun CustomizationViewModel.setCustomLiveWallpaper(
  destination: WallpaperDestination,
  windowToken: IBinder,
) {
  // Set before applying so the loading indicator stays on until applyComponent's callback clears
  // it.
  loadingState.value = true
  val wallpaperComponent = CustomizationWallpaperService.componentName

  wallpaperManager.applyComponent(
    wallpaperComponent,
    destination,
    windowToken,
  ) { success ->
    loadingState.value = false
    messageState.value = success
  }
}
