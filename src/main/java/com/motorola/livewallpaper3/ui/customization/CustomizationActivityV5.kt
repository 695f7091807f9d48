/*
 * Runs a wallpaper customization screen. The effect to edit comes either from the intent or from a
 * photo the user picks, and it is handed to CustomizationViewModel. The screen shows effect pages
 * in tabs, an intensity seek bar and a libGDX preview. onCreate either calls initUI and
 * initObservables at once or, on the photo path, leaves them to the picker result. Each change to
 * the view model's current effect reaches three observers: one for the hint overlay, one for the
 * seek bar and effects button, and one that rebuilds the preview. Saving ends in observers that
 * record a check-in, show a toast or a chooser, and close the screen.
 */
package com.motorola.livewallpaper3.ui.customization

import adapter.PageAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.UserManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import app.checkin.CheckInHelper
import checkin.WallpaperEffectEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.instrumentation.storage.CheckInDatabase
import com.motorola.livewallpaper3.R
import app.wallpaper.databinding.ActivityCustomizationV5Binding
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import app.customization.listener.BitmapListener
import device.DeviceFeatures
import app.wallpaper.data.ImageDataSource
import fragment.CustomizationFragment
import gd.AOSPLiveWallpaperPreviewHelper
import app.wallpaper.core.DynamicWallpaperConfigFactory
import helper.SetWallpaperHelper
import app.wallpaper.core.WallpaperGlobals
import helper.startChooser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallpaper.EffectType
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect
import app.wallpaper.ImageSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pages.PageType
import picker.PhotoPickerListener
import app.wallpaper.libgdx.GdxWallpaperFragment
import recorder.CheckInRecorder
import app.checkin.storage.CheckInRepository
import tabs.PageTitleProvider
import app.customization.viewmodel.CustomizationViewModel

/**
 * Customization screen for one wallpaper effect, or a photo-pick entry point when the intent extra
 * "my_photo" is true. The photo path wires the UI, observers and preview once a photo is picked.
 */
class CustomizationActivityV5 : AppCompatActivity(), BitmapListener, PhotoPickerListener, AndroidFragmentApplication.Callbacks {

    /**
     * Only the photo path in onCreate assigns this field, which is why onDestroy checks
     * isInitialized before it calls unregister.
     */
    private lateinit var imagePickResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Assigned by DataBindingUtil in onCreate. Every other method reads it, so none may run before
     * onCreate.
     */
    private lateinit var binding: ActivityCustomizationV5Binding

    /**
     * Koin resolves these lazily on first access. The view model is scoped to this activity
     * through Koin's viewModel delegate.
     */
    private val imageDataSource: ImageDataSource by inject()
    private val viewModel: CustomizationViewModel by viewModel()
    private val checkInHelper: CheckInHelper by inject()
    private val deviceFeatures: DeviceFeatures by inject()

    /**
     * Tabs definition
     */
    private val pageTypes by lazy {
        // The cast fails if restrictedProduct holds null or a non-Boolean, so that value must
        // already be set when the pages are first built.
        val isPrcRegion = (WallpaperGlobals.restrictedProduct.value as Boolean)
        // A failure reading the stylize state counts as disabled, so the Stylize tab is hidden and
        // nothing is thrown.
        val stylizeEnabled = try {
            viewModel.preferences.settings.getStylizeState() == 1
        } catch (ignore: Exception) {
            false
        }

        when {
            (!isPrcRegion && stylizeEnabled) && this.hasStylizeFeature() -> listOf(PageType.ANIMATED, PageType.STYLIZE, PageType.OTHERS)
            (!isPrcRegion && !this.hasStylizeFeature()) -> listOf(PageType.ANIMATED, PageType.OTHERS)
            else -> listOf(PageType.ANIMATED, PageType.OTHERS)
        }
    }

    /**
     * Uses the same three checks as pageTypes in a different order and yields the same count in
     * every case, so titles[i] labels pageTypes[i].
     */
    private val pageTitles by lazy {
        val stylizeEnabled = try {
            viewModel.preferences.settings.getStylizeState() == 1
        } catch (ignore: Exception) {
            false
        }
        val isPrcRegion = (WallpaperGlobals.restrictedProduct.value as Boolean)

        when {
            !isPrcRegion && !this.hasStylizeFeature() -> listOf(getString(R.string.animated_title), getString(R.string.others_title))
            !isPrcRegion && stylizeEnabled && (this.hasStylizeFeature()) -> listOf(getString(R.string.animated_title), getString(R.string.stylize_title), getString(R.string.others_title))
            else -> listOf(getString(R.string.animated_title), getString(R.string.others_title))
        }
    }

    /**
     * Created on first use. initUI adds it to preview_frame, and updatePreview pushes each new
     * config into it on the main thread.
     */
    private val previewFragment: GdxWallpaperFragment by lazy {
        GdxWallpaperFragment.newInstance(R.string.customization_config_file, R.string.customization_module_name)
    }

    private val setWallpaperHelper: SetWallpaperHelper by inject()
    /**
     * Holds the picker fragment that calls back into this activity. onDestroy clears it.
     */
    private var fragmentPicker: CustomizationFragment? = null
    private val appContext by lazy { applicationContext }

    /**
     * When the user swipes back to a lower index whose page is not OTHERS, this hides the
     * secondary view. Example with [ANIMATED, STYLIZE, OTHERS]: going from 2 to 1 lands on STYLIZE
     * and hides it, while going from 0 to 1 changes nothing.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Starts at 0 to match the pager's first page. It is updated after every selection, so it
        // always holds the page selected before the current one.
        var previousPosition = 0
        override fun onPageSelected(position: Int) {
            if (this.previousPosition > position) {
                if (PageType.OTHERS != pageTypes[position]) {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[CustomizationActivityV5] Changed to page $position. Updating seek bar visibility.")
                    }
                    viewModel.secondaryViewVisibility.value = false
                }
            }
            this.previousPosition = position
        }
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // no-op
        }

        // The effect is applied only when the thumb is released, not on every progress tick. The
        // current progress is read straight from the view.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val intensity = binding.seekBar.rootView
                .findViewById<SeekBar>(R.id.seekbar_intensity).progress.toFloat()
            // Only BLUR and BRIGHTNESS react. Each first posts the loading flag and then runs the
            // work on IO in viewModelScope, so the work outlives a closing activity.
            when (viewModel.currentWallpaperEffect.value?.type) {
                EffectType.BRIGHTNESS -> {
                    viewModel.inLoadingMode.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.applyBrightness(intensity)
                    }
                }
                EffectType.BLUR -> {
                    viewModel.inLoadingMode.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.applyBlur(intensity)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] onSupportNavigateUp")
        }
        finish()
        return true
    }

    /**
     * On a config change this runs again, so a photo-path activity would launch the picker once
     * more.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customization_v5)
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.hello_ui_surface))
        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_cancel_select_v5)
            ab.elevation = 0f
        }

        // Photo path: only the picker is launched here. initUI and initObservables run when a photo
        // comes back, so until then buttons, tabs and preview stay unwired.
        val shouldOpenGallery = intent.getBooleanExtra("my_photo", false)

        // Photo path: only the picker is started here. Tabs, buttons and observers get wired only
        // when a photo comes back.
        if (shouldOpenGallery) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] onCreate my photo")
            }
            // registerForActivityResult must be called before the activity reaches STARTED, which
            // is why it sits in onCreate. A picked photo opens the screen on it, with no effect yet.
            imagePickResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback<ActivityResult> {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[CustomizationActivityV5] activityResultCallback $it")
                    }
                    // The result is used only if the picker returned RESULT_OK with a URI. A
                    // cancel or a missing URI leaves the screen unwired, and the user can only
                    // navigate up.
                    it.data?.data?.takeIf { _ -> it.resultCode == RESULT_OK }?.let { uri ->
                        viewModel.initWallpaperEffect(WallpaperEffect(ImageSource(uri.toString(), ImageSourceType.URI), EffectType.NO_EFFECT, false), true)
                        viewModel.initModel()
                        initUI()
                        initObservables()
                    }
                }
            )
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] pickImg")
            }
            // launch throws if no activity can handle the intent. The catch turns that into a
            // dialog instead of a crash.
            try {
                val intent: Intent
                // An unrestricted product uses a generic ACTION_PICK for any image. A restricted
                // one uses createPhotoPickerIntent.
                if (!(WallpaperGlobals.restrictedProduct.value as Boolean)) {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[CustomizationActivityV5] Photo Picker Intent for ROW")
                    }
                    intent = Intent()
                    intent.action = Intent.ACTION_PICK
                    intent.type = "image/*"
                } else {
                    intent = createPhotoPickerIntent()
                }
                imagePickResultLauncher.launch(intent)
            } catch (ignore: Exception) {
                Log.e("MLW3", "[CustomizationActivityV5] intent not found for picker")
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationActivityV5] showDialogForGalleryPicker")
                }
                val alert = MaterialAlertDialogBuilder(this, R.style.PermissionDialogTheme)
                alert.setTitle(R.string.app_name)
                alert.setMessage(R.string.pick_photo_failed)
                // The OK button does not finish at once. It shows the full-screen cancel overlay,
                // so the next tap closes the activity. Dismissing the dialog finishes right away.
                alert.setPositiveButton(R.string.positive_info_button) { _, _ ->
                    showCancelOverlay()
                }
                alert.setOnCancelListener {
                    finish()
                }
                alert.create().show()
            }
        } else {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] onCreate throw preview")
            }
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] initModel")
            }
            // Effect path: the effect comes as a Serializable extra. wallpaper_new_source defaults
            // to false.
            val serializableExtra = intent.getSerializableExtra("wallpaper_effect")
            if (serializableExtra != null) {
                val newWallpaperEffect = serializableExtra as WallpaperEffect
                val newSourceExtra = intent.getBooleanExtra("wallpaper_new_source", false)
                viewModel.initWallpaperEffect(newWallpaperEffect, newSourceExtra)
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationActivityV5] No wallpaper_effect extra found")
                }
                // finish only schedules the close, so initUI and initObservables below still run
                // during this call.
                finish()
            }
            initUI()
            initObservables()
        }

    }

    /**
     * Asks the package manager from the injected device context. Each lazy list calls it once,
     * when that list is first built.
     */
    private fun hasStylizeFeature(): Boolean {
        val hasSystemFeature = deviceFeatures.context.packageManager
            .hasSystemFeature("com.motorola.motolivewallpaper.stylize")
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] Has stylize system flag = $hasSystemFeature")
        }
        return hasSystemFeature
    }

    private fun createPhotoPickerIntent(): Intent {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] Photo Picker Intent for PRC")
        }

        // There are three outcomes. A device that is not in safe mode and runs as the system user
        // gets an explicit gallery activity. A secondary user, or any user in safe mode, gets
        // MediaStore.ACTION_PICK_IMAGES.
        val intent: Intent = if (!packageManager.isSafeMode) {
            val userManager = applicationContext.getSystemService(Context.USER_SERVICE) as UserManager
            val isSystemUser = userManager.isSystemUser
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] is Main User $isSystemUser")
            }
            if (isSystemUser) {
                Intent().apply {
                    action = Intent.ACTION_PICK
                    type = "image/*"
                    setClassName("com.motorola.cn.gallery", "com.motorola.cn.gallery.app.GalleryActivity")
                }
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[PhotoPickerIntentProvider] photoPickerPRCSafeMode")
                }
                Intent().apply {
                    action = MediaStore.ACTION_PICK_IMAGES
                    type = "image/*"
                }
            }
        } else {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[PhotoPickerIntentProvider] photoPickerPRCSafeMode")
            }
            Intent().apply {
                action = MediaStore.ACTION_PICK_IMAGES
                type = "image/*"
            }
        }
        return intent
    }

    private fun initObservables() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] initObservables")
        }
        // Tabs show only when the view model reports more than one option.
        viewModel.multipleOptionsAvailable.observe(this) { available ->
            binding.viewpagerTabs.visibility = if (available) View.VISIBLE else View.GONE
        }
        // One flag drives both the progress indicator and the secondary view, so they appear and
        // disappear together.
        viewModel.loadingState.observe(this) { isLoading ->
            binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
            setSecondaryViewVisible(isLoading)
        }
        viewModel.saveComplete.observe(this) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] setWallpaperCompleted")
            }
            // On success it logs, toasts and closes. On failure it shows a long toast and keeps
            // the screen open so the user can retry.
            if (it) {
                // log the effect change to check-in
                val effectType = viewModel.currentWallpaperEffect.value?.type
                // No check-in is recorded for NO_EFFECT or when no effect is set.
                if (effectType != null && effectType != EffectType.NO_EFFECT) {
                    val currentEffectValue = viewModel.checkInWallpaperEffect.value?.type?.value
                    val sessionStartEffectValue = viewModel.checkInWallpaperEffectOnSessionStart.value?.type?.value
                    // The recorded flag is true only if the effect differs from the one at session
                    // start and setWallpaperFromHomeScreen is exactly false. A null value counts
                    // as not false, so the flag is false.
                    val logWallpaperSet = currentEffectValue != sessionStartEffectValue &&
                            viewModel.setWallpaperFromHomeScreen.value == false
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[CheckInHelper] Wallpaper effect changed")
                    }
                    val checkInManager = CheckInHelper.checkInManager
                    if (checkInManager != null) {
                        val recorder = CheckInRecorder(
                            WallpaperEffectEvent::class.java.simpleName,
                            CheckInRepository(CheckInDatabase.getInstance(checkInManager.context))
                        )
                        // Runs in a scope not tied to this activity, so recording can finish after
                        // the finish call below.
                        CoroutineScope(Dispatchers.IO).launch {
                            recorder.record(WallpaperEffectEvent(logWallpaperSet))
                        }
                    } else {
                        Log.w("MLW3", "[CheckInHelper] Check-in not initialized yet")
                    }
                }
                // Uses the application context because the activity finishes right after.
                Toast.makeText(
                    applicationContext,
                    R.string.wallpaper_set_successfully_message,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } else {
                Toast.makeText(
                    this,
                    R.string.set_wallpaper_failed,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        viewModel.saveWallpaperCompleted.observe(this) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] saveWallpaperCompleted")
            }
            // With SET_WALLPAPER_COMPONENT the chooser is shown and the screen stays open until
            // its callback shows the cancel overlay. Without it, the service component is handed
            // to AOSPLiveWallpaperPreviewHelper.openPreview and the activity finishes.
            if (checkSelfPermission("android.permission.SET_WALLPAPER_COMPONENT") == PackageManager.PERMISSION_GRANTED) {
                setWallpaperHelper.startChooser(supportFragmentManager) {
                    showCancelOverlay()
                }
            } else {
                AOSPLiveWallpaperPreviewHelper.openPreview(this, CustomizationWallpaperService.component)
                finish()
            }
        }

        // Shows or clears the hint overlay for every new effect.
        viewModel.currentWallpaperEffect.observe(this) { effect ->
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] setDescriptionHint")
            }
            applyEffectHint(effect)
        }

        viewModel.seekBarVisibility.observe(this) { visibility ->
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationActivityV5] SeekBar")
            }

            // A null value leaves visibility unchanged, but the progress is still reset to 0. That
            // is the midpoint of the brightness range and the minimum of the blur range.
            if (visibility == true) {
                binding.seekBar.visibility = View.VISIBLE
            } else if (visibility == false) {
                binding.seekBar.visibility = View.GONE
            }
            binding.seekBar.rootView.findViewById<SeekBar>(R.id.seekbar_intensity).progress = 0
        }

        // This is a second observer on currentWallpaperEffect; all three run for each change, in
        // registration order.
        viewModel.currentWallpaperEffect.observe(this) {
            when (it.type) {
                EffectType.BLUR -> {
                    binding.seekBar.visibility = View.VISIBLE
                    val rootView = binding.seekBar.rootView
                    rootView.findViewById<TextView?>(R.id.minValue)?.setText(R.string.seek_bar_blur_min)
                    rootView.findViewById<TextView?>(R.id.maxValue)?.setText(R.string.seek_bar_blur_max)
                    // Adjusting SeekBar minimum/maximum values
                    rootView.findViewById<SeekBar?>(R.id.seekbar_intensity)?.apply {
                        min = 0
                        max = 25
                    }

                }
                EffectType.BRIGHTNESS -> {
                    binding.seekBar.visibility = View.VISIBLE
                    val rootView = binding.seekBar.rootView
                    rootView.findViewById<TextView?>(R.id.minValue)?.setText(R.string.seek_bar_brightness_min)
                    rootView.findViewById<TextView?>(R.id.maxValue)?.setText(R.string.seek_bar_brightness_max)
                    // Adjusting SeekBar minimum/maximum values
                    rootView.findViewById<SeekBar?>(R.id.seekbar_intensity)?.apply {
                        // Brightness runs from -100 to 100, so 0 means no change.
                        min = -100
                        max = 100
                    }
                }
                else -> {
                    // INVISIBLE rather than GONE keeps the seek bar's space, so the layout does
                    // not shift between effects.
                    binding.seekBar.visibility = View.INVISIBLE
                }
            }
            when (it.type) {
                // Only these three effect types show the effects toggle button.
                EffectType.RIPPLE,
                EffectType.ZOOM_INOUT,
                EffectType.PERSPECTIVE -> binding.effectsButton.visibility = View.VISIBLE
                else -> binding.effectsButton.visibility = View.INVISIBLE
            }
        }

        // The preview shows each current effect: the one opened with, a page's pick, blur or brightness
        viewModel.currentWallpaperEffect.observe(this) {
            // The config is built off the main thread. updatePreview switches back to Main to hand
            // it to the preview fragment.
            lifecycleScope.launch(Dispatchers.IO) { updatePreview(it) }
        }
    }

    private fun initUI() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] initUI")
        }
        supportActionBar?.let { actionBar ->
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(appContext, R.color.hello_ui_surface)))
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_select_v5)
            actionBar.elevation = 0f
        }
        // Info title
        binding.cardInfoCW.rootView.findViewById<TextView>(R.id.wallpaper_title)
            .apply {
                setText(R.string.custom_wallpaper_title)
            }
        binding.cardInfoCW.rootView.findViewById<TextView>(R.id.wallpaper_description)
            .apply {
                setText(R.string.custom_wallpaper_info_description)
                isVisible = true
            }
        binding.cancelButton.isVisible = true
        // Preview buttons
        binding.effectsButton.isSelected = viewModel.getWallpaperEffectEnabled()
        binding.effectsButton.setOnClickListener { onEffectClicked() }

        binding.seekBar.rootView.findViewById<SeekBar>(R.id.seekbar_intensity).setOnSeekBarChangeListener(seekBarListener)

        // Pages configuration
        val adapter = PageAdapter(
            this@CustomizationActivityV5,
            pageTypes = pageTypes
        )
        binding.viewpagerSlides.adapter = adapter

        val tabLayout = binding.viewpagerTabs
        val viewPager = binding.viewpagerSlides
        // Titles come from PageTitleProvider, which is given this activity.
        TabLayoutMediator(tabLayout, viewPager, PageTitleProvider(this)).attach()

        // onDestroy unregisters this callback, so the pager never calls back into a destroyed
        // activity.
        binding.viewpagerSlides.registerOnPageChangeCallback(pageChangeListener)

        fragmentPicker = CustomizationFragment().apply {
            onPhotoPickerListener = this@CustomizationActivityV5
            bindViewModel(viewModel)
        }

        // Cancel button
        binding.cancelButton.setOnClickListener { onCancelClicked() }

        // Save button
        binding.saveButton.setOnClickListener { onSaveClicked() }

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] initPreview")
        }
        // commit is asynchronous. The preview fragment attaches after this method returns, and
        // config updates reach it through previewFragment.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.preview_frame, previewFragment)
        transaction.runOnCommit { }
        transaction.commit()
    }

    /**
     * Saves the new bitmap as an in-memory source on IO, then works on Main. If the save returned
     * a source, it replaces the current effect's source in place and pushes the preview directly.
     * Changing a field does not notify LiveData observers, so the preview must be updated here.
     */
    override fun onBitmapReady(newBitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            val savedSource = imageDataSource.saveBitmap(ImageSource("", ImageSourceType.MEM), newBitmap)
            withContext(Dispatchers.Main) {
                viewModel.currentWallpaperEffect.value?.let { newEffect ->
                    applyEffectHint(newEffect)
                    savedSource?.let { newSource ->
                        newEffect.source = newSource
                        updatePreview(newEffect)
                    }
                }
            }
        }
    }

    /**
     * Runs onCropCancelled on IO in viewModelScope.
     */
    override fun onReset() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.onCropCancelled()
        }
    }

    /**
     * Builds the config on the caller's dispatcher, which is IO from the observer and Main from
     * onBitmapReady. Only updateConfig is forced onto Main.
     */
    private suspend fun updatePreview(effect: WallpaperEffect) {
        val config = DynamicWallpaperConfigFactory.fromWallpaperEffect(imageDataSource, effect)
        withContext(Dispatchers.Main) {
            previewFragment.updateConfig(config)
        }
    }

    private fun applyEffectHint(effect: WallpaperEffect) {
        // getValue throws NoSuchElementException for a type missing from hasHint, so every
        // EffectType must have an entry. If hasHint is true but there is no layout, nothing on
        // screen changes.
        if (EffectHints.hasHint.getValue(effect.type)) {
            if (EffectHints.hintLayouts.containsKey(effect.type)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val hintLayout = EffectHints.hintLayouts.getValue(effect.type)
                    withContext(Dispatchers.Main) {
                        // Old hint views are removed before inflating, so repeated effects never
                        // stack layouts. Showing the cancel overlay makes any tap on it close the
                        // screen.
                        clearPreview()
                        layoutInflater.inflate(hintLayout, binding.wallpaperPreviewWrapper, true)
                        binding.wallpaperPreviewWrapper.visibility = View.VISIBLE
                        showCancelOverlay()
                    }
                }
            }
        } else {
            // An effect without a hint tears down the overlay and the wrapper and makes sure
            // Cancel can be reached.
            ensureCancelButtonVisible()
            clearPreview()
            binding.cancelButtonClickOverlay.visibility = View.GONE
            binding.wallpaperPreviewWrapper.visibility = View.GONE
        }
    }

    private fun onEffectClicked() {
        // Turning the effect off hides the seek bar. Turning it on does not show it again, because
        // the effect observers handle visibility.
        val isNewState = !viewModel.getWallpaperEffectEnabled()
        viewModel.setWallpaperEffectEnabled(isNewState)
        if (!isNewState) {
            binding.seekBar.visibility = View.INVISIBLE
        }
        binding.effectsButton.isSelected = isNewState
    }

    /**
     * The view model is told of the cancel before the activity closes.
     */
    private fun onCancelClicked() {
        viewModel.onCancelled()
        finish()
    }

    /**
     * The loading flag is posted before saving starts. The outcome arrives through the
     * saveComplete and saveWallpaperCompleted observers.
     */
    private fun onSaveClicked() {
        viewModel.inLoadingMode.postValue(true)
        viewModel.saveCurrentWallpaperEffect()
    }

    override fun onDestroy() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationActivityV5] onDestroy")
        }
        // Only the photo path creates the launcher, so the check prevents an
        // UninitializedPropertyAccessException on the effect path.
        if (::imagePickResultLauncher.isInitialized) {
            imagePickResultLauncher.unregister()
        }
        fragmentPicker = null
        binding.viewpagerSlides.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    /**
     * initModel runs on every start. A SecurityException is logged and the screen still opens. On
     * the photo path the picker result also calls initModel.
     */
    override fun onStart() {
        super.onStart()
        try {
            viewModel.initModel()
        } catch (e: SecurityException) {
            Log.e("MLW3", "[CustomizationActivityV5] Cannot init model, BIND_SERVICE permission not allowed onuserdebug builds $e")
        }
    }

    /**
     * Stop is paired with initModel in onStart, so each start and stop calls the view model once.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onActivityStopped()
    }

    /**
     * Uses GONE rather than INVISIBLE, so the secondary view gives up its layout space while
     * hidden.
     */
    private fun setSecondaryViewVisible(visible: Boolean) {
        if (visible) {
            binding.secondaryView.visibility = View.VISIBLE
        } else {
            binding.secondaryView.visibility = View.GONE
        }
    }

    /**
     * The overlay covers the screen. Once shown, any tap on it closes the activity.
     */
    private fun showCancelOverlay() {
        binding.cancelButtonClickOverlay.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
    }

    /**
     * Removes inflated hint layouts and hides the overlay. The wrapper's own visibility is left to
     * the caller.
     */
    private fun clearPreview() {
        binding.wallpaperPreviewWrapper.removeAllViews()
        binding.cancelButtonClickOverlay.visibility = View.GONE
    }

    /**
     * Only GONE is restored. An INVISIBLE Cancel button is left as it is.
     */
    private fun ensureCancelButtonVisible() {
        if (binding.cancelButton.visibility == View.GONE) {
            binding.cancelButton.visibility = View.VISIBLE
        }
    }

    // The preview is a libGDX fragment, which asks its host to close the screen
    override fun exit() = finish()
}
