/*
 * Loads the selected effect's image into originalBitmap with postValue, and does nothing when
 * nothing is selected or the read returns null.
 */
package app.customization.viewmodel

suspend fun CustomizationViewModel.readImageFromEffect() {
    selectedEffect.value?.let { effect ->
        imageDataSource.readBitmap(effect.imageSource)?.let { bitmap ->
            originalBitmap.postValue(bitmap)
        }
    }
}
