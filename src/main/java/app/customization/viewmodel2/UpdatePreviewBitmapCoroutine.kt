/*
 * Reloads the preview bitmap from the current effect's image on the main thread; without an effect
 * the bitmap is left as is.
 */
package app.customization.viewmodel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CustomizationWallpaperPreviewViewModel.updateBitmap() {
    withContext(Dispatchers.Main) {
        effect.value?.let {
            bitmap.value = imageDataSource.loadBitmap(it.imageSource)
        }
    }
}
