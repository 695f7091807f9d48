/*
 * Reloads the bitmap for the view model's current image source and posts it, running on the main
 * dispatcher.
 */
package app.wallpaper.crop.effect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBitmapJob(
    private val viewModel: CropEditorViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // imageSource must be set before this runs, or the !! throws. A null load result is
            // posted as-is.
            viewModel.bitmap.postValue(
                viewModel.imageDataSource.load(
                    viewModel.imageSource!!,
                ),
            )
        }
    }
}
