/*
 * Applies the view model's live wallpaper component to the destination through the wallpaper
 * manager, using the given binder. It runs on the IO dispatcher and reports progress and the
 * outcome through the view model's LiveData fields.
 */
package app.wallpaper.crop.model

import android.os.IBinder
import app.wallpaper.core.WallpaperDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetLiveWallpaperJob(
    private val viewModel: CropViewModel,
    private val destination: WallpaperDestination,
    private val binder: IBinder
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // postValue is used because this block runs off the main thread.
            viewModel.mutableApplying.postValue(true)
            val component = viewModel.wallpaperInfo.component
            // The flag is lowered only inside this callback, so it stays true until the callback
            // runs, not merely until applyComponent returns.
            viewModel.wallpaperManager.applyComponent(
                component,
                destination,
                binder,
            ) { success ->
                viewModel.mutableApplying.postValue(false)
                // The callback clears mutableApplying and stores whether applying succeeded in
                // mutableSetWallpaperResult.
                viewModel.mutableSetWallpaperResult.postValue(success)
            }
        }
    }
}
