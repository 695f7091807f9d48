package app.customization.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the image of the selected effect into [bitmap] on the main thread. */
suspend fun CustomizationViewModel.updateBitmap() {
  withContext(Dispatchers.Main) {
    // No selected effect leaves [bitmap] unchanged; a null preview replaces it.
    selectedEffect.value?.let {
      bitmap.value = imageDataSource.loadPreviewBitmap(it.imageSource)
    }
  }
}
