package app.watercolor.viewmodel

import android.os.IBinder
import app.wallpaper.core.WallpaperDestination
import com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService

internal suspend fun WatercolorWallpaperViewModel.setWallpaper(
    destination: WallpaperDestination,
    binder: IBinder,
) {
    mutableSaving.postValue(true)
    wallpaperManager.applyComponent(
        WatercolorCustomizationWallpaperService.component,
        destination,
        binder,
    ) {
        // Saving ends only once applyComponent invokes this callback, and its argument becomes the
        // wallpaperSet state.
        mutableSaving.postValue(false)
        mutableWallpaperSet.postValue(it)
    }
}
