/*
 * Applies a static wallpaper to the given destination. It uses the supplied bitmap when there is
 * one and otherwise loads one from the view model's image source with the context. Either bitmap
 * is handed to the wallpaper manager with a CropToggleCallback.
 */
package app.wallpaper.crop.effect

import android.content.Context
import android.graphics.Bitmap
import app.wallpaper.core.WallpaperDestination

internal class SetStaticWallpaperJob(
    private val viewModel: CropEditorViewModel,
    private val bitmap: Bitmap?,
    private val context: Context,
    private val destination: WallpaperDestination
) {
    suspend operator fun invoke() {
        // mutableApplying stays true while this job runs and is cleared on every exit path.
        viewModel.mutableApplying.postValue(true)
        val image = viewModel.imageSource
        // A missing image source ends the job even when a bitmap was supplied.
        if (image == null) {
            viewModel.mutableApplying.postValue(false)
            return
        }
        if (bitmap != null) {
            viewModel.wallpaperManager.applyBitmap(
                bitmap,
                destination,
                CropToggleCallback(viewModel),
            )
        } else {
            // Only this path passes the context to the loader, unlike the preview and refresh
            // loads.
            val loaded = viewModel.imageDataSource.load(
                image,
                context,
            )
            // If loading fails, nothing is applied and the job only resets the flag.
            if (loaded != null) {
                viewModel.wallpaperManager.applyBitmap(
                    loaded,
                    destination,
                    CropToggleCallback(viewModel),
                )
            }
        }
        viewModel.mutableApplying.postValue(false)
    }
}
