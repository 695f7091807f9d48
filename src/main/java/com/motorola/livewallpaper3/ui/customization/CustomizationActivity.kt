/*
 * Runs a screen where the user picks an image effect for a photo, previews it live, optionally
 * crops the photo, and then either sets a plain wallpaper or saves and installs a custom live
 * wallpaper. onCreate reads a WallpaperEffect from the launching intent, seeds the view model with
 * it and with an effect list, then builds the UI and wires view-model LiveData to handlers here.
 * Each change of the selected effect goes through applyEffect, which builds a config, keeps it in
 * the wallpaper field and pushes it to the GdxWallpaperFragment in preview_frame. The crop buttons
 * swap that fragment with CroppableWallpaperPreviewFragment, and onBitmapReady receives the
 * cropped bitmap. Applying a real effect first saves it; only when saveCompleted reports success
 * does onSaveWallpaperResult set the live wallpaper.
 */
package com.motorola.livewallpaper3.ui.customization

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.customization.listener.BitmapListener
import com.example.imaging.filters.blur.BlurEffect
import com.example.imaging.filters.brightness.BrightnessEffect
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.data.model.EffectItem
import com.motorola.livewallpaper3.data.model.isAvailable
import app.wallpaper.EffectType
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect
import app.wallpaper.repository.WallpaperEffectRepository
import app.wallpaper.data.ImageDataSource
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WallpaperEffectDataSource
import app.wallpaper.data.WallpaperEffectDataSourceImpl
import app.wallpaper.databinding.ActivityCustomizationBinding
import app.wallpaper.libgdx.GdxWallpaperFragment
import app.animation.config.WallpaperConfig
import app.trampoline.SetWallpaperDialogFragment
import com.motorola.livewallpaper3.ui.common.ResetListener
import com.motorola.livewallpaper3.ui.customization.view.CenterLayoutManager
import app.customization.viewmodel.CustomizationViewModel
import app.customization.viewmodel.CustomizationViewModelFactory
import app.customization.viewmodel.saveCustomLiveWallpaper
import app.customization.viewmodel.setCustomLiveWallpaper
import app.customization.ui.EffectListAdapter
import app.wallpaper.crop.ui.CroppableWallpaperPreviewFragment
import app.wallpaper.core.DynamicWallpaperConfigFactory
import app.wallpaper.core.WallpaperDestination
import app.wallpaper.core.WallpaperController
import app.wallpaper.core.AppContainer
import com.motorola.livewallpaper3.util.WallpaperStore
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Activity to apply image effects on a photo that will be used
 * for a new live wallpaper based on the AOSP LW template.
 *
 */
class CustomizationActivity : AppCompatActivity(), BitmapListener, ResetListener, AndroidFragmentApplication.Callbacks {
    /**
     * One GdxWallpaperFragment instance is swapped back into preview_frame after each crop.
     */
    private val configFragment by lazy {
        GdxWallpaperFragment.newInstance(R.string.customization_config_file, R.string.customization_module_name)
    }

    /**
     * Constructed with this activity; clicks reach the view model through the onClick lambdas
     * built in onCreate, not through the adapter.
     */
    private val effectAdapter: EffectListAdapter by lazy {
        EffectListAdapter(this)
    }

    /**
     * Shared data source: the view model factory, applyEffect and onBitmapReady all use this same
     * instance.
     */
    private val imageDataSource: ImageDataSource by lazy {
        ImageDataSourceImpl.getInstance(applicationContext)
    }

    /**
     * The factory lambda runs on the first access to viewModel in onCreate. It also triggers the
     * wallpaperManager and imageDataSource lazies.
     */
    private val viewModel: CustomizationViewModel by viewModels {
        val wallpaperEffectDataSource: WallpaperEffectDataSource =
            WallpaperEffectDataSourceImpl.getInstance(applicationContext)
        val wallpaperEffectRepository = WallpaperEffectRepository(wallpaperEffectDataSource)
        CustomizationViewModelFactory(
            wallpaperEffectRepository,
            imageDataSource,
            wallpaperManager,
            BlurEffect(applicationContext),
            BrightnessEffect()
        )
    }

    /**
     * Holds pendingWallpaper, which onApplyClick fills with the current preview config before
     * saving.
     */
    private val wallpaperStore: WallpaperStore by lazy {
        WallpaperStore.getInstance(applicationContext)
    }

    lateinit var binding: ActivityCustomizationBinding

    /**
     * Last config built by applyEffect; it stays null until the first preview is applied, and
     * onApplyClick posts whatever value it holds at that moment.
     */
    var wallpaper: WallpaperConfig? = null

    private val wallpaperManager: WallpaperController by lazy {
        AppContainer.getInstance(applicationContext)
    }

    /**
     * Only the end of a drag does work: intermediate progress is ignored, so each gesture starts
     * at most one effect computation.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The progress is read from the bound seek bar rather than from the callback argument,
            // and is passed on unscaled as a float, e.g. progress 40 becomes 40.0f.
            val value = binding.effectSeekBar.progress.toFloat()
            val effectType = viewModel.selectedEffect.value?.effectType
            when (effectType) {
                EffectType.BRIGHTNESS -> {
                    // postValue shows the loading view before the IO job starts, and the observer
                    // on loading toggles loadingView; effect types other than BRIGHTNESS and BLUR
                    // leave the slider without effect.
                    viewModel.loadingState.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.brightnessEffect(value)
                    }
                }
                EffectType.BLUR -> {
                    viewModel.loadingState.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.blurEffect(value)
                    }
                }
                else -> {
                }
            }
        }
    }
    lateinit var croppableWallpaperPreviewFragment: CroppableWallpaperPreviewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] onCreate")
        }
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] initModel")
        }
        // The extra is written by createIntent; the cast assumes it is a WallpaperEffect and
        // throws ClassCastException for any other Serializable.
        val serializableExtra = intent.getSerializableExtra("wallpaper_effect")
        if (serializableExtra != null) {
            val wallpaperEffect = serializableExtra as WallpaperEffect
            with(viewModel) {
                selectedEffectState.value = wallpaperEffect
                // The reset control and seek bar container follow this flag through the
                // resetAvailable observer registered below.
                resetAvailableState.value = wallpaperEffect.effectType.isAIEffect()
                // The when covers every EffectType, so adding a constant will not compile until it
                // gets an item. The index is the position in the full values() list, before
                // onEffectsLoaded filters it.
                effectItemsState.value = EffectType.values().mapIndexed { index, type ->
                    val listener = { onEffectClick(type, index) }
                    when (type) {
                        EffectType.NO_EFFECT -> EffectItem(R.drawable.ic_none, R.string.none_effect_name, onClick = listener)
                        EffectType.ZOOM_INOUT -> EffectItem(R.drawable.ic_zoom, R.string.zoom_effect_name, onClick = listener)
                        EffectType.PERSPECTIVE -> EffectItem(R.drawable.ic_sway, R.string.sway_effect_name, onClick = listener)
                        EffectType.RIPPLE -> EffectItem(R.drawable.ic_ripple, R.string.ripple_effect_name, onClick = listener)
                        // BLUR and BRIGHTNESS are built with isAvailable = false, so
                        // onEffectsLoaded drops them from the adapter even though they keep their
                        // indices in this list.
                        EffectType.BLUR -> EffectItem(R.drawable.ic_blur, R.string.blur_effect_label, onClick = listener, isAvailable = false)
                        EffectType.BRIGHTNESS -> EffectItem(R.drawable.ic_brightness, R.string.brightness_effect_label, onClick = listener, isAvailable = false)
                    }
                }
                // Marks the intent's effect type as selected using its value property.
                selectEffect(wallpaperEffect.effectType.value)
                // Loading runs on IO inside viewModelScope, so it outlives a configuration change
                // of this activity.
                viewModelScope.launch(Dispatchers.IO) { loadEffects() }
            }
        } else {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivity] No wallpaper_effect extra found")
            }
            finish()
        }

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] initUI")
        }
        binding = DataBindingUtil.setContentView<ActivityCustomizationBinding>(this, R.layout.activity_customization).apply {
            // Apply the action bar
            supportActionBar?.apply {
                setTitle(R.string.customize_label)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }

            // Add preview info description
            infoView.findViewById<TextView>(R.id.wallpaper_title).setText(R.string.custom_wallpaper_title)
            with(infoView.findViewById<TextView>(R.id.wallpaper_description)) {
                setText(R.string.custom_wallpaper_info_description)
                visibility = View.VISIBLE
            }

            // Falls back to unchecked when no effect is selected yet.
            optionCheckBox.isChecked = viewModel.selectedEffect.value?.optionChecked ?: false

            // Add effects seek bar
            effectSeekBar.setOnSeekBarChangeListener(seekBarListener)

            // Apply the effects list
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivity] initRecyclerViews")
            }
            effectsList.apply {
                adapter = effectAdapter
                // Horizontal layout; the effects list scrolls sideways.
                layoutManager = CenterLayoutManager(this@CustomizationActivity).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }

            // Apply button
            applyButton.setOnClickListener(this@CustomizationActivity::onApplyClick)

            // Crop wallpaper fragment
            croppableWallpaperPreviewFragment = CroppableWallpaperPreviewFragment(this@CustomizationActivity, viewModel)
            previewControls.apply {
                findViewById<Button>(R.id.crop_button).setOnClickListener(this@CustomizationActivity::onCropClick)
                findViewById<Button>(R.id.finish_crop_button).setOnClickListener(this@CustomizationActivity::onFinishCropClick)
            }
        }

        // Init preview
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] initPreview")
        }
        // initPreview runs only once this transaction commits. Until then the preview observer is
        // not registered, so updateWallpaper is never called on a GdxWallpaperFragment that has not
        // been added yet.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.preview_frame, configFragment)
            runOnCommit { initPreview() }
        }.commit()

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] initObservables")
        }
        // All observers use this activity as lifecycle owner, so they deliver only while it is
        // started and are removed on destroy; selectedEffect gets a second observer in
        // initPreview.
        viewModel.apply {
            effectItems.observe(this@CustomizationActivity, this@CustomizationActivity::onEffectsLoaded)
            resetAvailable.observe(this@CustomizationActivity, this@CustomizationActivity::onSeekBarAvailabilityChanged)
            loading.observe(this@CustomizationActivity, this@CustomizationActivity::onProgressVisibilityChanged)
            setWallpaperResult.observe(this@CustomizationActivity, this@CustomizationActivity::onSetWallpaperResult)
            saveCompleted.observe(this@CustomizationActivity, this@CustomizationActivity::onSaveWallpaperResult)
            selectedEffect.observe(this@CustomizationActivity, this@CustomizationActivity::onDescriptionHintChanged)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item toggles infoView between VISIBLE and GONE; every other item, including
        // home, goes to the superclass.
        return if (item.itemId == R.id.menu_info) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivity] onInfoClick")
            }
            binding.infoView.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] onSupportNavigateUp")
        }
        // Up navigation closes this screen instead of navigating to a parent activity.
        finish()
        return true
    }

    /**
     * Each call inflates and adds another button, so callers clear infoButtonContainer first
     * through clearPreviewViews where they need a single one; findViewById then returns the first
     * matching button inside the container.
     */
    fun addEffectInfoButton() {
        binding.infoButtonContainer.apply {
            visibility = View.VISIBLE
            addView(LayoutInflater.from(this@CustomizationActivity).inflate(R.layout.effect_info_button, null))
            findViewById<ImageButton>(R.id.effect_info_button).setOnClickListener(this@CustomizationActivity::onInfoButtonClick)
        }
    }

    /**
     * Reverses the saveInPreference(true) made in onInfoViewDismissed, then assigns a new
     * WallpaperEffect built from the current one's image source, type and option flag.
     */
    private fun onInfoButtonClick(view: View) {
        viewModel.selectedEffect.value?.let { effect ->
            with(viewModel) {
                saveInPreference(false)
                selectedEffectState.value = WallpaperEffect(effect.imageSource, effect.effectType, effect.optionChecked)
            }
        }
    }

    /**
     * Removes both the hint overlay and the info button, but leaves the containers' visibility as
     * it was.
     */
    fun clearPreviewViews() {
        binding.hintContainer.removeAllViews()
        binding.infoButtonContainer.removeAllViews()
    }

    /**
     * Only a GONE container is shown; an INVISIBLE one is left unchanged.
     */
    fun showPreviewContainer() {
        if (binding.previewControls.visibility == View.GONE) {
            binding.previewControls.visibility = View.VISIBLE
        }
    }

    /**
     * Display the overlay ui for the selected effect.
     */
    fun shouldShowHint(effect: WallpaperEffect) {
        // getValue throws if the effect type has no entry in EffectHints.hasHint. Any type listed
        // in hintLayouts must also have an entry in dismissButtons.
        if (EffectHints.hasHint.getValue(effect.effectType)) {
            // An effect with hasHint true but no entry in hintLayouts makes no change to the views
            // at all.
            if (EffectHints.hintLayouts.containsKey(effect.effectType)) {
                // The dismissed flag is read off the main thread, and the views are touched only
                // after switching back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Check if the hint was already dismissed
                    val hintDismissed = viewModel.isHintDismissed()
                    // Show hint
                    withContext(Dispatchers.Main) {
                        // The selection may have changed while the flag was read, so the effect
                        // passed in is compared with the current one before anything is shown.
                        when {
                            // Effect was changed
                            viewModel.selectedEffect.value?.effectType != effect.effectType -> clearPreviewViews()
                            // The hint was not dismissed yet
                            !hintDismissed -> {
                                clearPreviewViews()
                                val layoutId = EffectHints.hintLayouts.getValue(effect.effectType)
                                val buttonId = EffectHints.dismissButtons.getValue(effect.effectType)
                                // Inflated without a parent and then added to hintContainer; the
                                // dismiss button is looked up inside this hint view, not in the
                                // whole layout.
                                val view = LayoutInflater.from(this@CustomizationActivity).inflate(layoutId, null)
                                val button = view.findViewById<Button>(buttonId)
                                button.setOnClickListener { onInfoViewDismissed(view) }
                                binding.hintContainer.run {
                                    visibility = View.VISIBLE
                                    addView(view)
                                }
                                // Hide if it's opened
                                if (binding.previewControls.visibility == View.VISIBLE) {
                                    binding.previewControls.visibility = View.GONE
                                }
                            }
                            // The hint was dismissed before
                            else -> {
                                // Already-dismissed hints are replaced by the small info button,
                                // which can show the hint again through onInfoButtonClick.
                                clearPreviewViews()
                                addEffectInfoButton()
                                showPreviewContainer()
                            }
                        }
                    }
                }
            }
        } else {
            // Hide info
            showPreviewContainer()
            clearPreviewViews()
            binding.infoButtonContainer.visibility = View.GONE
            binding.hintContainer.visibility = View.GONE
        }
    }

    /**
     * Action taken when the overlay info ui is dismissed by the user.
     */
    private fun onInfoViewDismissed(view: View) {
        // Hide hint
        binding.hintContainer.removeView(view)
        // Dismiss hint and don't show again
        viewModel.saveInPreference(true)
        // Show hint button
        addEffectInfoButton()
        // Show preview container
        showPreviewContainer()
    }

    /**
     * The crop UI is set up only after the transaction commits, so resetCropping runs on a
     * fragment that has been added.
     */
    private fun onCropClick(button: View) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.preview_frame, croppableWallpaperPreviewFragment)
            runOnCommit { showCropPreview(button) }
        }.commit()
    }

    /**
     * The tapped crop button is hidden and the finish button shown, so only one of the two is
     * visible at a time.
     */
    private fun showCropPreview(view: View) {
        // Show finish crop button
        view.visibility = View.GONE
        binding.previewControls.findViewById<Button>(R.id.finish_crop_button).visibility = View.VISIBLE
        // Init fragment
        croppableWallpaperPreviewFragment.resetCropping()

        clearPreviewViews()
    }

    /**
     * The preview fragment is put back before applyCrop is called; the cropped bitmap then arrives
     * through onBitmapReady, which reapplies the effect to configFragment.
     */
    private fun onFinishCropClick(button: View) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.preview_frame, configFragment)
        }.commit()
        // Show crop button
        button.visibility = View.GONE
        // Restores the crop button hidden in showCropPreview.
        binding.previewControls.findViewById<Button>(R.id.crop_button).visibility = View.VISIBLE
        croppableWallpaperPreviewFragment.applyCrop()
    }

    private fun onApplyClick(ignored: View) {
        viewModel.selectedEffect.value?.let { preview ->
            if (preview.effectType == EffectType.NO_EFFECT) {
                val onDestinationSelected: (WallpaperDestination) -> Unit = { dest ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.applyWallpaper(dest, this@CustomizationActivity)
                    }
                }
                val dialog = SetWallpaperDialogFragment()
                dialog.listener = onDestinationSelected
                // When the lock screen has no wallpaper of its own and a live wallpaper is active,
                // the dialog is rebuilt without the home option.
                if (!wallpaperManager.hasSeparateLockWallpaper() && wallpaperManager.isLiveWallpaperActive()) {
                    dialog.showHomeOption = false
                    dialog.updateOptions()
                }
                dialog.show(supportFragmentManager, "SetWallpaperDialog")
            } else {
                // The checkbox state is copied into the selected effect before saving, so the
                // saved config carries the user's latest choice.
                preview.optionChecked = binding.optionCheckBox.isChecked
                wallpaperStore.pendingWallpaper.postValue(wallpaper)
                // Save wallpaper's effect config
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationViewModel] saveCustomLiveWallpaper")
                }
                // Saving runs on IO, and its outcome arrives through saveCompleted in
                // onSaveWallpaperResult, which then sets the wallpaper.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveCustomLiveWallpaper()
                }
            }
        }
    }

    /**
     * The adapter gets only available items, but the scroll position is looked up in the full list
     * passed in.
     */
    private fun onEffectsLoaded(effects: List<EffectItem>) {
        effectAdapter.submitList(effects.filter { it.isAvailable })
        // The scroll is posted with a 100 ms delay, so it runs on the list view's message queue
        // after this observer returns.
        binding.effectsList.postDelayed({ scrollToSelectedEffect(effects) }, 100)
    }

    private fun scrollToSelectedEffect(effects: List<EffectItem>) {
        // indexOfFirst gives the first item flagged isSelected, or -1 when none is.
        binding.effectsList.scrollToPosition(effects.indexOfFirst { it.isSelected })
    }

    private fun onSetWallpaperResult(success: Boolean) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] setWallpaperCompleted")
        }
        // Success closes the screen; failure shows a long toast and keeps the user here to retry.
        if (success) {
            finish()
        } else {
            Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_LONG).show()
        }
    }

    private fun onSaveWallpaperResult(success: Boolean) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] saveWallpaperCompleted")
        }
        // A failed save sets nothing and keeps the screen open, as a failed set does.
        if (!success) return onSetWallpaperResult(false)
        // With SET_WALLPAPER_COMPONENT granted, the live wallpaper is set directly; without it,
        // the system live-wallpaper chooser is started for CustomizationWallpaperService instead.
        if (checkSelfPermission("android.permission.SET_WALLPAPER_COMPONENT")
            == PackageManager.PERMISSION_GRANTED
        ) {
            val setWallpaper: (WallpaperDestination) -> Unit = { dest ->
                val windowToken = window.decorView.windowToken
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationViewModel] setCustomLiveWallpaper")
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.setCustomLiveWallpaper(dest, windowToken)
                }
            }
            // With no separate lock wallpaper while a live wallpaper is active, BOTH is used
            // without asking; otherwise the dialog offers destinations with the lock option
            // removed.
            if (!wallpaperManager.hasSeparateLockWallpaper() && wallpaperManager.isLiveWallpaperActive()) {
                setWallpaper(WallpaperDestination.BOTH)
            } else {
                val dialog = SetWallpaperDialogFragment()
                dialog.listener = setWallpaper
                dialog.showLockOption = false
                dialog.updateOptions()
                dialog.show(supportFragmentManager, "SetWallpaperDialog")
            }
        } else {
            val wallpaperComponent = CustomizationWallpaperService.component
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[AOSPLiveWallpaperPreviewHelper] startActivity")
            }
            // The component extra tells the system chooser which live wallpaper to preview.
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaperComponent)
            }.also {
                try {
                    startActivity(it)
                } catch (error: Exception) {
                    Log.e("MLW3", "[AOSPLiveWallpaperPreviewHelper] Error when launching AOSP preview", error)
                }
            }
            // The screen closes whether or not startActivity succeeded; a failure is only logged.
            finish()
        }
    }

    /**
     * Runs for every selectedEffect change to refresh the hint overlay and info button for that
     * effect.
     */
    private fun onDescriptionHintChanged(effect: WallpaperEffect) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivity] setDescriptionHint")
        }
        shouldShowHint(effect)
    }

    /**
     * The second selectedEffect observer; registered only after configFragment is added, it
     * receives the current value at once and then each change.
     */
    private fun initPreview() {
        viewModel.selectedEffect.observe(this@CustomizationActivity, this@CustomizationActivity::onPreviewEffectChanged)
    }

    private fun onPreviewEffectChanged(effect: WallpaperEffect) {
        // Config building runs on IO; applyEffect itself moves to Main for the view updates.
        lifecycleScope.launch(Dispatchers.IO) {
            applyEffect(effect)
        }
    }

    /**
     * The seek bar is reset to 0 every time its availability changes.
     */
    private fun onSeekBarAvailabilityChanged(isSeekBarAvailable: Boolean) {
        // INVISIBLE keeps the container's space in the layout, so hiding the slider does not shift
        // the views around it.
        binding.seekBarContainer.visibility = if (isSeekBarAvailable) View.VISIBLE else View.INVISIBLE
        binding.effectSeekBar.progress = 0
    }

    private fun onProgressVisibilityChanged(isLoading: Boolean) {
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * BitmapListener callback for the cropped image; the body switches straight to Main, so
     * saveImage and the effect update run on the main thread.
     */
    override fun onBitmapReady(croppedWallpaper: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Store the cropped image and use it as the new source of the selected effect
                val imageSource = imageDataSource.saveImage(ImageSource("", ImageSourceType.MEM), croppedWallpaper)
                // The hint is refreshed in either case, but the source and preview change only
                // when saveImage returned a non-null ImageSource.
                viewModel.selectedEffect.value?.let { effect ->
                    shouldShowHint(effect)
                    if (imageSource != null) {
                        effect.imageSource = imageSource
                        applyEffect(effect)
                    }
                }
                // onCropApplied is called even when saving the image returned null.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.onCropApplied()
                }
            }
        }
    }

    /**
     * ResetListener callback; resetEffect runs on IO in viewModelScope.
     */
    override fun onReset() {
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                resetEffect()
            }
        }
    }

    /**
     * Apply an image effect to the wallpaper preview.
     *
     * @param effect The image effect
     */
    private suspend fun applyEffect(effect: WallpaperEffect) {
        // Runs on the caller's dispatcher, IO from onPreviewEffectChanged and Main from
        // onBitmapReady.
        val effectConfig = DynamicWallpaperConfigFactory.fromWallpaperEffect(imageDataSource, effect)
        withContext(Dispatchers.Main) {
            // The field and the fragment are updated together on Main, so the config posted by
            // onApplyClick matches what the preview shows.
            wallpaper = effectConfig
            configFragment.updateConfig(effectConfig)
        }
    }

    /**
     * Callback from the libGDX fragment; it closes this activity.
     */
    override fun exit() = finish()

    companion object {
        // Every launch starts with NO_EFFECT and the option unchecked; onCreate reads this extra
        // back under the same "wallpaper_effect" key.
        fun createIntent(context: Context, imageSource: ImageSource) = Intent(context, CustomizationActivity::class.java).apply {
            putExtra("wallpaper_effect", WallpaperEffect(imageSource, EffectType.NO_EFFECT, false))
        }
    }
}
