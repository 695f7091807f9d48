package app.customization.viewmodel

/** Loads the image of the original effect into [originalBitmap]. */
suspend fun CustomizationViewModel.updateOriginalBitmap() {
  val effect = originalEffect.value ?: return
  val bitmap = imageDataSource.loadPreviewBitmap(effect.imageSource)
  // Unlike updateBitmap, a failed load keeps the previous originalBitmap.
  bitmap?.let { originalBitmap.value = it }
}
