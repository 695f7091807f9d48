package app.customization.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.customization.preview.BitmapViewModel
import app.wallpaper.ImageSource
import app.wallpaper.WallpaperEffect
import app.wallpaper.core.WallpaperController
import app.wallpaper.core.WallpaperDestination
import app.wallpaper.data.ImageDataSource
import app.wallpaper.repository.EffectRepository
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomizationWallpaperPreviewViewModel(
    private val wallpaperEffectRepository: EffectRepository,
    private val wallpaperManager: WallpaperController,
    internal val imageDataSource: ImageDataSource,
) : BitmapViewModel() {
    /**
     * Holds the effect read at init; saving and bitmap loading read it and do nothing while it is
     * unset.
     */
    private val mutableEffect = MutableLiveData<WallpaperEffect>()
    val effect: LiveData<WallpaperEffect> = mutableEffect
    internal val mutableSaveCompleted = MutableLiveData<Boolean>()
    val saveCompleted: LiveData<Boolean> = mutableSaveCompleted
    /**
     * Starts false so observers see a not-applying state before any save, while saveCompleted has
     * no initial value.
     */
    internal val mutableApplying = MutableLiveData(false)
    val applying: LiveData<Boolean> = mutableApplying



    init {
        // Loaded off the main thread, so the current effect is posted.
        viewModelScope.launch(Dispatchers.IO) {
            // Only the current value is read once, with no observer; a null value posts nothing.
            wallpaperEffectRepository.observeEffects().value?.let { mutableEffect.postValue(it) }
        }
    }

    internal suspend fun saveWallpaper(
        imageSource: ImageSource,
        effectResult: WallpaperEffect,
        destination: WallpaperDestination
    ) {
        // The stored effect keeps the old effect and home-swipe flag but points at the newly saved
        // image; the chosen screens then get the custom live wallpaper.
        wallpaperEffectRepository.saveEffect(WallpaperEffect(imageSource, effectResult.effect, effectResult.hasHomeSwipe))
        wallpaperManager.setPreviewMode(true)
        wallpaperManager.applyComponent(CustomizationWallpaperService.component, destination, null) {}
    }

    // The preview screen's names: the effect, the busy state, saving and resetting the crop preview
    val wallpaperEffect get() = effect
    val connected get() = applying

    fun saveWallpaper(destination: WallpaperDestination) {
        viewModelScope.launch(Dispatchers.IO) { saveCustomLiveWallpaper(destination) }
    }

    fun resetPreview() {
        viewModelScope.launch(Dispatchers.IO) { updateBitmap() }
    }
}
