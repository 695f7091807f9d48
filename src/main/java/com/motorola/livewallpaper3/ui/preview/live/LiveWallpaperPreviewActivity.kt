/*
 * Shows a preview of the live wallpaper whose WallpaperInfo arrives in the intent, and sets that
 * wallpaper when the user saves. onCreate puts the info on CropViewModel, hides the crop and apply
 * controls and sends save clicks through LivePreviewClickListener. It also observes the view
 * model's applying and setWallpaperResult LiveData to drive the progress bar and to either finish
 * or show a toast. Saving opens a destination dialog, and the chosen destination starts a
 * SetLiveWallpaperJob in the view model's scope.
 */
package com.motorola.livewallpaper3.ui.preview.live

import android.app.WallpaperInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.preview.BaseWallpaperPreviewActivity
import app.preview.live.LivePreviewClickListener
import app.preview.live.LivePreviewFragment
import app.trampoline.SetWallpaperDialogFragment
import app.wallpaper.core.WallpaperDestination
import app.wallpaper.crop.model.CropViewModel
import app.wallpaper.crop.model.CropViewModelFactory
import app.wallpaper.crop.model.SetLiveWallpaperJob
import com.motorola.livewallpaper3.R
import kotlinx.coroutines.launch

/**
 * Preview of a live wallpaper ("android.live_wallpaper.info"): LivePreviewFragment runs its engine,
 * and save sets its component on the destination picked in SetWallpaperDialogFragment.
 */
class LiveWallpaperPreviewActivity : BaseWallpaperPreviewActivity() {
    /** The view whose click LivePreviewClickListener hands to handleClick. */
    @JvmField
    var clickTarget: View? = null

    /**
     * Lazy, so the view model is first built inside onCreate, once the activity is attached.
     * ViewModelProvider(this) uses this activity's store and the factory overridden below.
     */
    private val viewModel by lazy { ViewModelProvider(this)[CropViewModel::class.java] }

    override fun getLogTag() = "LiveWallpaperPreviewActivity"

    /** LivePreviewFragment gets its CropViewModel from this activity's default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CropViewModelFactory(wallpaperManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra there is nothing to preview, so the screen closes before any view is
        // wired.
        val info = intent.getParcelableExtra<WallpaperInfo>("android.live_wallpaper.info")
        if (info == null) {
            finish()
            return
        }
        viewModel.wallpaperInfo = info
        showTitle(info.loadLabel(packageManager).toString())
        // Only saving is offered here: the crop controls and apply button are hidden, and
        // onApplyClick does nothing.
        binding.cropControls.visibility = View.GONE
        binding.applyButton.visibility = View.GONE
        clickTarget = binding.saveButton
        binding.saveButton.setOnClickListener(LivePreviewClickListener(this))
        viewModel.applying.observe(this) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.setWallpaperResult.observe(this) {
            // On failure the screen stays open with a long toast, so the user can save again.
            if (it) finish() else Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_LONG).show()
        }
        // After recreation the fragment manager restores the earlier fragment itself; adding one
        // again would stack a second preview.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.preview_frame, LivePreviewFragment()).commit()
        }
    }

    /**
     * LivePreviewClickListener calls this, which goes straight into the save flow.
     */
    fun handleClick(view: View) = onSaveClick(view)

    override fun onSaveClick(view: View) {
        val dialog = SetWallpaperDialogFragment()
        dialog.setOnDestinationSelectedListener { destination: WallpaperDestination ->
            val token = window.decorView.windowToken
            viewModel.viewModelScope.launch { SetLiveWallpaperJob(viewModel, destination, token)() }
        }
        dialog.previewEnabled = false
        dialog.show(supportFragmentManager, "SetWallpaperDialog")
    }

    override fun onApplyClick(view: View) {}
}
