/*
 * Loads the image through the view model's data source and publishes the bitmap for preview.
 */
package app.wallpaper.crop.effect

import app.wallpaper.ImageSource

internal class InitStaticPreviewJob(
    private val viewModel: CropEditorViewModel,
    private val image: ImageSource
) {
    suspend operator fun invoke() {
        val bitmap = viewModel.imageDataSource.load(image)
        // A failed load posts nothing, so the bitmap keeps its current value.
        if (bitmap != null) {
            viewModel.bitmap.postValue(bitmap)
        }
    }
}
