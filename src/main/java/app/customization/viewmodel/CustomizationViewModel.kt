/*
 * Holds the customization screen's state as LiveData: the selected effect and its image source,
 * the original bitmap that the effect jobs read, the effect button list, the loading flag and the
 * save results. The mutable fields are internal so that the suspend extension jobs in this package
 * can post to them, while the UI sees read-only views. Many members are aliases that forward to
 * the same jobs or LiveData under other names. A typical order is initWallpaperEffect to set the
 * selection, initModel to read its bitmap, blur or brightness to save new in-memory sources into
 * the selection, and saveCurrentWallpaperEffect to persist it.
 */
package app.customization.viewmodel

import android.graphics.Bitmap
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.core.WallpaperController
import app.customization.preview.BitmapViewModel
import app.wallpaper.data.ImageDataSource
import android.content.Context
import app.wallpaper.EffectButton
import app.wallpaper.EffectType
import app.wallpaper.core.WallpaperDestination
import app.wallpaper.WallpaperEffect
import app.wallpaper.repository.EffectRepository
import com.example.imaging.filters.blur.BlurEffect
import com.example.imaging.filters.brightness.BrightnessEffect
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomizationViewModel(
    internal val wallpaperEffectRepository: EffectRepository,
    internal val imageDataSource: ImageDataSource,
    internal val wallpaperManager: WallpaperController,
    internal val blurEffect: BlurEffect,
    private val brightnessEffect: BrightnessEffect
): BitmapViewModel() {

    /**
     * Starts false; the save job posts true while it runs, and the jobs post false when they
     * finish.
     */
    internal val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    private val _effectItems = MutableLiveData<List<EffectButton>>()
    val effectItems: LiveData<List<EffectButton>> = _effectItems

    internal val _selectedEffect = MutableLiveData<WallpaperEffect>()
    val selectedEffect: LiveData<WallpaperEffect> = _selectedEffect

    internal val _saveCompleted = MutableLiveData<Boolean>()
    val saveCompleted: LiveData<Boolean> = _saveCompleted

    private val _setWallpaperResult = MutableLiveData<Boolean>()
    val setWallpaperResult: LiveData<Boolean> = _setWallpaperResult

    /**
     * Returns null when nothing is selected; the repository is keyed by the string form of the
     * effect type.
     */
    suspend fun readHintDismissed(): Boolean? {
        return selectedEffect.value?.let { effect -> wallpaperEffectRepository.isHintDismissed(effect.effect.toString()) }
    }

    fun saveInPreference(dismissed: Boolean) {
        // The selection is read when the coroutine runs on IO, not at the moment of the call.
        viewModelScope.launch(Dispatchers.IO) {
            selectedEffect.value?.let {
                wallpaperEffectRepository.setHintDismissed(it.effect.toString(), dismissed)
            }
        }
    }

    private val _resetAvailable = MutableLiveData<Boolean>()
    val resetAvailable: LiveData<Boolean> = _resetAvailable

    /**
     * The unmodified bitmap from which every effect job starts; readImageFromEffect sets it with
     * postValue, so its value can lag behind the call.
     */
    val originalBitmap = MutableLiveData<Bitmap>()

    fun markSelected(newIndex: Int) {
        // Rebuilds the list so that only newIndex is selected; an index outside the list leaves
        // nothing selected, and a null list stays null.
        _effectItems.value = _effectItems.value?.mapIndexed { index, item ->
            item.copy(isSelected = index == newIndex)
        }
    }

    // The customization screen's names for the states above and for the jobs of this package
    val selectedEffectState get() = _selectedEffect
    val resetAvailableState get() = _resetAvailable
    val effectItemsState get() = _effectItems
    val loadingState get() = _loading
    val setWallpaperResultState get() = _setWallpaperResult

    fun onEffectClick(effect: EffectType, index: Int) {
        ClickEffectAction(this, effect, index).invoke()
    }

    fun selectEffect(index: Int) = markSelected(index)

    suspend fun loadEffects() = readImageFromEffect()

    suspend fun onCropApplied() = readImageFromEffect()

    suspend fun resetEffect() = updateBitmap()

    /**
     * A null result, which happens when no effect is selected, counts as not dismissed.
     */
    suspend fun isHintDismissed() = readHintDismissed() == true

    suspend fun blurEffect(blurLevel: Float) = applyBlurEffect(blurLevel)

    suspend fun brightnessEffect(brightnessLevel: Float) = applyBrightnessEffect(brightnessLevel)

    suspend fun applyWallpaper(destination: WallpaperDestination, context: Context) = setStaticWallpaper(context, destination)

    // The other version's customization screen (CustomizationActivityV5) uses these names
    val currentWallpaperEffect get() = _selectedEffect
    /**
     * The same LiveData, exposed only through its read-only type.
     */
    val checkInWallpaperEffect: LiveData<WallpaperEffect> get() = _selectedEffect
    val inLoadingMode get() = _loading

    /** The effect that the screen opened with; a new photo starts with none. */
    val checkInWallpaperEffectOnSessionStart = MutableLiveData<WallpaperEffect?>()
    val setWallpaperFromHomeScreen = MutableLiveData(false)
    val multipleOptionsAvailable = MutableLiveData(true)
    val seekBarVisibility = MutableLiveData<Boolean?>()
    /** Turning the pages back hides the intensity bar through it. */
    val secondaryViewVisibility get() = seekBarVisibility

    /**
     * A plain field rather than LiveData, so observers are not told when it changes.
     */
    private var wallpaperEffectEnabled = true
    fun getWallpaperEffectEnabled() = wallpaperEffectEnabled
    fun setWallpaperEffectEnabled(enabled: Boolean) { wallpaperEffectEnabled = enabled }

    /** The system's stylize setting, read as preferences.settings; 0 while unset. */
    val preferences get() = this
    val settings get() = this
    fun getStylizeState() = Settings.System.getInt(blurEffect.context!!.contentResolver, "state_stylize", 0)

    fun initWallpaperEffect(effect: WallpaperEffect, newSource: Boolean) {
        _selectedEffect.value = effect
        // A new source records null, so onCancelled then leaves the selection as it is.
        checkInWallpaperEffectOnSessionStart.value = if (newSource) null else effect
        // The intensity bar is shown only when the effect type reports isAIEffect.
        seekBarVisibility.value = effect.effect.isAIEffect
    }

    /** Loads the effect's image, from which blur and brightness start. */
    fun initModel() {
        // Runs on IO, which is why readImageFromEffect posts to originalBitmap instead of setting
        // it.
        viewModelScope.launch(Dispatchers.IO) { readImageFromEffect() }
    }

    suspend fun applyBlur(blurLevel: Float) = applyBlurEffect(blurLevel)

    suspend fun applyBrightness(brightnessLevel: Float) = applyBrightnessEffect(brightnessLevel)

    suspend fun onCropCancelled() = readImageFromEffect()

    /** Cancelling drops the changes: the screen's effect goes back to the one it opened with. */
    fun onCancelled() {
        checkInWallpaperEffectOnSessionStart.value?.let { _selectedEffect.value = it }
    }

    /**
     * postValue lets this be called off the main thread.
     */
    fun onActivityStopped() = _loading.postValue(false)

    /**
     * When the custom live wallpaper is already set it follows the saved effect, and the save is
     * complete; otherwise the saved wallpaper is still to be set.
     */
    private var customWallpaperSet = false
    /**
     * Each _saveCompleted value reaches only one of these two mediators, depending on
     * customWallpaperSet at that moment; both forward only while they have active observers.
     */
    val saveComplete = MediatorLiveData<Boolean>().apply { addSource(_saveCompleted) { if (customWallpaperSet) value = it } }
    val saveWallpaperCompleted = MediatorLiveData<Boolean>().apply { addSource(_saveCompleted) { if (!customWallpaperSet) value = it } }

    fun saveCurrentWallpaperEffect() {
        // The flag is set before the coroutine starts, so it already holds when the save job posts
        // completion.
        customWallpaperSet = wallpaperManager.name == CustomizationWallpaperService::class.java.name
        viewModelScope.launch(Dispatchers.IO) { saveCustomLiveWallpaper() }
    }
}
