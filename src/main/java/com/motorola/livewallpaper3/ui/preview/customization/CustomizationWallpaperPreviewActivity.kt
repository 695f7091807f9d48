/*
 * Previews a customizable live wallpaper effect and lets the user crop its image, open the full
 * customization screen or save it. A new value of the view model's wallpaperEffect is turned into
 * a WallpaperConfig off the main thread, then passed to the libgdx preview fragment on the main
 * thread and kept in wallpaperConfig. Cropping swaps preview_frame to a croppable fragment. A
 * cropped bitmap that arrives in onBitmapReady is saved as the effect's image source and applied
 * again. Saving stores the last applied config before the view model saves, and saveCompleted then
 * either closes the screen or shows a failure toast.
 */
package com.motorola.livewallpaper3.ui.preview.customization

import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.customization.listener.BitmapListener
import com.motorola.livewallpaper3.R
import app.wallpaper.core.AppContainer
import app.wallpaper.core.DynamicWallpaperConfigFactory
import app.wallpaper.core.WallpaperDestination
import com.motorola.livewallpaper3.util.WallpaperStore
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect
import app.wallpaper.repository.WallpaperEffectRepository
import app.wallpaper.data.ImageDataSource
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WallpaperEffectDataSourceImpl
import app.wallpaper.libgdx.GdxWallpaperFragment
import app.animation.config.WallpaperConfig
import app.trampoline.SetWallpaperDialogFragment
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity
import com.motorola.livewallpaper3.ui.common.ResetListener
import app.preview.BaseWallpaperPreviewActivity
import app.wallpaper.crop.ui.CroppableWallpaperPreviewFragment
import app.customization.viewmodel2.CustomizationViewModelFactory
import app.customization.viewmodel2.CustomizationWallpaperPreviewViewModel
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "MLW3"

/**
 * Acts as the bitmap listener, the reset listener and the libgdx fragment host for the preview,
 * and takes its layout binding, wallpaperManager and click routing from the base preview activity.
 */
class CustomizationWallpaperPreviewActivity
    : BaseWallpaperPreviewActivity(), BitmapListener, ResetListener, AndroidFragmentApplication.Callbacks {

    // One lazy instance serves both initPreview and onFinishCropClick, so after cropping the same
    // fragment returns to preview_frame and later updateConfig calls reach the one on screen.
    private val previewFragment: GdxWallpaperFragment by lazy {
        GdxWallpaperFragment.newInstance(
                R.string.customization_config_file,
                R.string.customization_module_name
        )
    }

    // Written only on the main thread inside applyWallpaperEffect and read when saving.
    private var wallpaperConfig: WallpaperConfig? = null

    // Assigned in onCreate. The crop buttons wired in initCropLayout depend on it being set.
    private lateinit var croppableWallpaperPreviewFragment: CroppableWallpaperPreviewFragment

    override fun onSaveClick(v: View) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] onConfirmClick")
        }
        // With the permission, the wallpaper is saved in-process. Otherwise the system live
        // wallpaper picker takes over.
        if (checkSelfPermission("android.permission.SET_WALLPAPER_COMPONENT") == PackageManager.PERMISSION_GRANTED) {
            val fm = supportFragmentManager
            // Stores the config last applied to the preview, which stays null until
            // applyWallpaperEffect has finished once. It is stored before the view model saves the
            // wallpaper for the chosen screens.
            val onDestinationSelected: (WallpaperDestination) -> Unit = {
                wallpaperStore.configStore.save(wallpaperConfig)
                viewModel.saveWallpaper(it)
            }
            // Ask for the destination unless the wallpaper can go straight to both screens
            if (wallpaperManager.isLockScreenWallpaperSet() || !wallpaperManager.supportsBothScreens()) {
                val dialog = SetWallpaperDialogFragment()
                dialog.setOnDestinationSelectedListener(onDestinationSelected)
                // Turns off the dialog's preview option before applyOptions takes effect, since
                // the live preview is already on screen.
                dialog.previewEnabled = false
                dialog.applyOptions()
                dialog.show(fm, "SetWallpaperDialog")
            } else {
                onDestinationSelected.invoke(WallpaperDestination.BOTH)
            }
        } else {
            // Without the permission, hand over to the system live wallpaper preview
            val componentName = CustomizationWallpaperService.component
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[AOSPLiveWallpaperPreviewHelper] startActivity")
            }
            // Names this app's wallpaper service as the component for the system picker to show.
            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                componentName
            )
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "[AOSPLiveWallpaperPreviewHelper] Error when launching AOSP preview", e)
            }
            // Finishes even when startActivity threw, so the user is never left on a screen that
            // cannot save.
            finish()
        }
    }

    override fun onApplyClick(v: View) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] onCustomizeClick")
        }
        // With no effect loaded yet, nothing is started, but the activity still finishes.
        viewModel.wallpaperEffect.value?.let {
            Intent(this, CustomizationActivity::class.java)
                    .putExtra("wallpaper_effect", it)
                    .let {
                        startActivity(it)
                    }
        }
        finish()
    }

    override fun getLogTag(): String =
        "CustomizationWallpaperPreviewActivity"

    private val imageDataSource: ImageDataSource by lazy {
        ImageDataSourceImpl.getInstance(applicationContext)
    }

    // Both callers run this on Dispatchers.IO, so the config is built off the main thread. Only
    // the field write and the fragment update switch to Main, which keeps wallpaperConfig and the
    // fragment confined to the main thread.
    private suspend fun applyWallpaperEffect(wallpaperEffect: WallpaperEffect) {
        val config = DynamicWallpaperConfigFactory.fromWallpaperEffect(imageDataSource, wallpaperEffect)
        withContext(Dispatchers.Main) {
            wallpaperConfig = config
            previewFragment.updateConfig(config)
        }
    }

    override fun onBitmapReady(croppedWallpaper: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The image is saved as a MEM-type ImageSource with an empty path. A null result
            // leaves the effect and the preview unchanged.
            val imageSource = imageDataSource.saveBitmap(ImageSource("", ImageSourceType.MEM), croppedWallpaper)
            if (imageSource != null) {
                // The effect inside the LiveData is changed in place, which does not notify its
                // observers, so the preview is updated by calling applyWallpaperEffect directly.
                viewModel.wallpaperEffect.value?.also {
                    it.imageSource = imageSource
                    applyWallpaperEffect(it)
                }
            }
        }
    }

    private val wallpaperStore: WallpaperStore by lazy {
        WallpaperStore.getInstance(applicationContext)
    }

    // Delegates to the view model. The preview changes only through whatever that reset emits.
    override fun onReset() {
        viewModel.resetPreview()
    }

    fun onFinishCropClick(v: View) {
        // commit only schedules the swap back, so applyCrop below runs while the crop fragment is
        // still attached.
        supportFragmentManager.commit {
            replace(R.id.preview_frame, previewFragment)
        }
        // Hides the finish button and shows the crop button again, which reverses the swap made in
        // onCropClick.
        v.visibility = View.GONE
        binding.cropControls.findViewById<Button>(R.id.crop_button).visibility = View.VISIBLE
        croppableWallpaperPreviewFragment.applyCrop()
    }

    /** viewModels and observables  */
    private val viewModel: CustomizationWallpaperPreviewViewModel by viewModels {
        val dataSource = WallpaperEffectDataSourceImpl.getInstance(applicationContext)
        CustomizationViewModelFactory(
            WallpaperEffectRepository(dataSource),
            AppContainer.getInstance(applicationContext),
            imageDataSource,
        )
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] onCreate")
        }
        /** Init UI  */
        run {
            initUI()
            /** Init preview  */
            initPreview()
            // Created after initPreview and before initCropLayout, whose button handlers use it.
            croppableWallpaperPreviewFragment = CroppableWallpaperPreviewFragment(this, viewModel)
            initCropLayout()
            /** Init observables  */
            initObservables()
        }
    }

    private fun initCropLayout() {
        val cropControls = binding.cropControls
        // Each button forwards to its handler with the clicked view, and the handler hides that
        // view.
        cropControls.findViewById<Button>(R.id.crop_button).setOnClickListener { v ->
            onCropClick(v)
        }
        cropControls.findViewById<Button>(R.id.finish_crop_button).setOnClickListener { v ->
            onFinishCropClick(v)
        }
    }

    private fun initPreview() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] initPreview")
        }
        supportFragmentManager.commit {
            replace(R.id.preview_frame, previewFragment)
            // The observer is registered only after the preview fragment is committed, so the
            // first updateConfig reaches a fragment that is already in place. Each new effect
            // starts its own IO coroutine.
            runOnCommit {
                viewModel.wallpaperEffect.observe(this@CustomizationWallpaperPreviewActivity) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        applyWallpaperEffect(it)
                    }
                }
            }
        }
    }

    private fun initUI() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] initUI")
        }
        // Shows the info button, which stays hidden unless this screen enables it.
        binding.infoButton.visibility = View.VISIBLE
        showTitle(getString(R.string.custom_wallpaper_title))
        showDescription(getString(R.string.custom_wallpaper_info_description))
    }

    private fun initObservables() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[CustomizationWallpaperPreviewActivity] initObservables")
        }
        // The progress indicator is visible exactly while applying is true.
        viewModel.applying.observe(this) { applying ->
            binding.progressBar.visibility = if (applying) View.VISIBLE else View.GONE
        }
        // A true result closes the screen. A false result keeps it open with a long toast, so the
        // user can try again.
        viewModel.saveCompleted.observe(this) { saved ->
            if (saved) {
                finish()
            } else {
                Toast.makeText(
                    this,
                    R.string.set_wallpaper_failed,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    fun onCropClick(v: View) {
        supportFragmentManager.commit {
            replace(R.id.preview_frame, croppableWallpaperPreviewFragment)
            // Buttons swap and cropping starts only after the crop fragment is committed, so
            // resetCropping runs on an attached fragment.
            runOnCommit {
                v.visibility = View.GONE
                binding.cropControls.findViewById<Button>(R.id.finish_crop_button).visibility = View.VISIBLE
                croppableWallpaperPreviewFragment.resetCropping()
            }
        }
    }

    // Leaving this screen simply finishes it, with no state to clean up here.
    override fun exit() = finish()
}
