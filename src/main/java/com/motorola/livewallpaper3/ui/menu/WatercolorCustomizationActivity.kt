/*
 * Hosts a screen where the user picks one of the watercolor styles, previews it live, and saves it
 * as a custom live wallpaper. The effect passed in the launching intent seeds the view model and
 * the row of style buttons. The view model's LiveData then drives everything else: the button
 * list, the loading overlay, and the save and set results. Each result pushes preset changes into
 * the embedded libGDX preview fragment. Saving runs in two steps: the view model first saves a
 * bitmap of the chosen style. Its completion callback then either applies the wallpaper directly
 * or hands off to the system live wallpaper chooser.
 */
package com.motorola.livewallpaper3.ui.menu

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.customization.view.CenterLayoutManager
import com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService
import app.core.ViewIds
import app.wallpaper.EffectButton
import app.wallpaper.WatercolorStyle
import app.wallpaper.WatercolorWallpaperEffect
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WatercolorEffectDataSourceImpl
import app.wallpaper.databinding.ActivityCustomizationWatercolorBinding
import app.wallpaper.libgdx.GdxWallpaperFragment
import app.wallpaper.menu.NotifyWallpaperConfigChange
import app.wallpaper.menu.WatercolorButtonAdapter
import app.wallpaper.repository.WatercolorRepositoryImpl
import app.wallpaper.core.AppContainer
import app.wallpaper.core.WatercolorPresets
import app.wallpaper.core.WallpaperDestination
import app.trampoline.SetWallpaperDialogFragment
import app.watercolor.viewmodel.EffectClickAction
import app.watercolor.viewmodel.WatercolorViewModelFactory
import app.watercolor.viewmodel.WatercolorWallpaperViewModel
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import app.watercolor.viewmodel.saveWallpaper
import app.watercolor.viewmodel.setWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the libGDX fragment callbacks so the preview fragment can close this activity through
 * exit().
 */
class WatercolorCustomizationActivity : AppCompatActivity(), AndroidFragmentApplication.Callbacks {
    /**
     * Created on first access, so the fragment is built once per activity instance and reused by
     * the transaction in onCreate.
     */
    val previewFragment by lazy {
        GdxWallpaperFragment.newInstance(
            R.string.customization_config_file,
            R.string.customization_module_name,
        )
    }
    private val effectAdapter by lazy { WatercolorButtonAdapter(this) }

    private val imageDataSource by lazy { ImageDataSourceImpl.getInstance(applicationContext) }

    /**
     * The factory lambda reads wallpaperManager, declared below; this works because both are lazy
     * and only resolve when the view model is first used.
     */
    private val viewModel by viewModels<WatercolorWallpaperViewModel> {
        WatercolorViewModelFactory(
            WatercolorRepositoryImpl(
                WatercolorEffectDataSourceImpl.getInstance(applicationContext),
            ),
            imageDataSource,
            wallpaperManager,
        )
    }

    private val wallpaperManager by lazy {
        AppContainer.FACTORY.getInstance(applicationContext)
    }

    /**
     * Keys are every WatercolorStyle constant, because the exhaustive when in onCreate has no
     * else. That lets getValue in onSaveClick find an image for any selected style.
     */
    private val effectImages =
        mapOf(
            WatercolorStyle.HONEY to R.drawable.honey_cloud_shader,
            WatercolorStyle.HAZE to R.drawable.haze_cloud_shader,
            WatercolorStyle.LAKE to R.drawable.lake_cloud_shader,
            WatercolorStyle.HORIZON to R.drawable.horizon_cloud_shader,
            WatercolorStyle.SMOKE to R.drawable.smoke_cloud_shader,
            WatercolorStyle.SOAP to R.drawable.soap_cloud_shader,
        )

    private lateinit var binding: ActivityCustomizationWatercolorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug("[WatercolorCustomizationActivity] onCreate")

        logDebug("[WatercolorCustomizationActivity] initModel")
        // The extra is cast to WatercolorWallpaperEffect without a check, so a serializable of
        // another type would throw here.
        intent.getSerializableExtra(EXTRA_WATERCOLOR_EFFECT)?.let { effect ->
            effect as WatercolorWallpaperEffect
            viewModel.mutableEffectResult.value = effect
            val effects =
                enumValues<WatercolorStyle>().mapIndexed { index, effectStyle ->
                    when (effectStyle) {
                        WatercolorStyle.HONEY -> EffectButton(
                            R.drawable.ic_honey,
                            R.string.honey_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                        WatercolorStyle.HAZE -> EffectButton(
                            R.drawable.ic_haze,
                            R.string.haze_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                        WatercolorStyle.LAKE -> EffectButton(
                            R.drawable.ic_lake,
                            R.string.lake_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                        WatercolorStyle.HORIZON -> EffectButton(
                            R.drawable.ic_horizon,
                            R.string.horizon_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                        WatercolorStyle.SMOKE -> EffectButton(
                            R.drawable.ic_smoke,
                            R.string.smoke_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                        WatercolorStyle.SOAP -> EffectButton(
                            R.drawable.ic_soap,
                            R.string.soap_effect_name,
                            false, EffectClickAction(viewModel, index, effectStyle), true, 0,
                        )
                    }
                }
            // The buttons are published before selectEffect runs, so the selection is applied to a
            // list that already exists.
            viewModel.mutableEffects.value = effects
            viewModel.selectEffect(effect.watercolorEffect.value)
        } ?: run {
            logDebug("[WatercolorCustomizationActivity] No watercolor_effect extra found")
            // finish() does not return from onCreate, so the UI setup below still runs before the
            // activity closes.
            finish()
        }

        logDebug("[WatercolorCustomizationActivity] initUI")
        // Must come before any use of binding, which is lateinit and throws if read first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customization_watercolor)

        supportActionBar?.apply {
            setTitle(R.string.wallpaper_label)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Info panel texts
        binding.infoCard.run {
            findViewById<TextView>(ViewIds.wallpaper_title).setText(
                R.string.custom_wallpaper_title,
            )
            findViewById<TextView>(ViewIds.wallpaper_description).run {
                setText(R.string.custom_wallpaper_info_description)
                visibility = View.VISIBLE
            }
        }

        logDebug("[WatercolorCustomizationActivity] initRecyclerViews")
        binding.effectList.run {
            adapter = effectAdapter
            // Horizontal CenterLayoutManager makes the style buttons a single scrolling row.
            layoutManager = CenterLayoutManager(this@WatercolorCustomizationActivity).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }

        // Save the selected effect as custom live wallpaper
        binding.saveButton.setOnClickListener { v -> onSaveClick(v) }

        logDebug("[WatercolorCustomizationActivity] initPreview")
        supportFragmentManager.run {
            val transaction = beginTransaction()
            transaction.replace(R.id.preview_frame, previewFragment)
            // The preview observer is attached only after the fragment is committed into
            // preview_frame, so config changes are never sent before the preview exists.
            transaction.runOnCommit { initPreview() }
            transaction.commit()
        }

        logDebug("[WatercolorCustomizationActivity] initObservables")
        // Observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.effects.observe(this) { effects -> onEffectsChanged(effects) }
        viewModel.saving.observe(this) { saving -> onLoadingChanged(saving) }
        viewModel.wallpaperSet.observe(this) { set -> onWallpaperSetCompleted(set) }
        viewModel.saveCompleted.observe(this) { saved -> onSaveWallpaperCompleted(saved) }
    }

    /**
     * Returning true makes the inflated menu visible in the action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Add info menu to the actionbar
        menuInflater.inflate(R.menu.menu_preview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each tap flips the info card between VISIBLE and GONE; GONE also frees its layout
            // space.
            R.id.menu_info -> {
                logDebug("[WatercolorCustomizationActivity] onInfoClick")
                binding.infoCard.run {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // onNavigateUp, it is like when user press "back" key
        logDebug("[WatercolorCustomizationActivity] onSupportNavigateUp")
        finish()
        return true
    }

    /**
     * effectResult is expected to hold a value by now, because onCreate sets it before this runs;
     * a null value would make the !! throw.
     */
    private fun initPreview() {
        viewModel.effectResult.observe(this) { effect ->
            onPreviewEffectChanged(
                effect!!,
            )
        }
    }

    private fun onPreviewEffectChanged(effect: WatercolorWallpaperEffect) {
        // Work is launched in lifecycleScope, so a pending preview update is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { applyPreviewEffect(effect) }
    }

    /**
     * The preset lookup runs on the IO dispatcher, then the config change is delivered on the main
     * thread, where the preview fragment is touched.
     */
    private suspend fun applyPreviewEffect(effect: WatercolorWallpaperEffect) {
        val config = WatercolorPresets.INSTANCE.presetForStyle(effect)
        withContext(Dispatchers.Main, NotifyWallpaperConfigChange(this@WatercolorCustomizationActivity, config, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun onLoadingChanged(loading: Boolean) {
        // Shown while the view model reports saving is in progress, covering the screen until it
        // turns false.
        binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing if no effect has been chosen yet. Otherwise the style's bitmap is decoded on
     * the main thread and saved in viewModelScope, which outlives a configuration change of the
     * activity.
     */
    private fun onSaveClick(v: View?) {
        viewModel.effectResult.value?.run {
            val bitmap =
                BitmapFactory.decodeResource(
                    resources,
                    effectImages.getValue(watercolorEffect),
                )
            logDebug("[WatercolorWallpaperViewModel] saveCustomLiveWallpaper")
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveWallpaper(bitmap) }
        }
    }

    private fun onEffectsChanged(effects: List<EffectButton>) {
        effectAdapter.updateItems(effects)
        // The 100 ms delay lets the RecyclerView lay out the updated items before scrolling to the
        // selected one.
        binding.effectList.postDelayed({ scrollToSelected(effects) }, 100)
    }

    private fun onSaveWallpaperCompleted(saved: Boolean) {
        logDebug("[WatercolorCustomizationActivity] saveWallpaperCompleted")
        val fragmentManager = supportFragmentManager
        // Applying a live wallpaper directly requires this permission; without it the user is sent
        // to the system chooser instead.
        if (checkSelfPermission(SET_WALLPAPER_COMPONENT_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            wallpaperManager.let { systemController ->
                when {
                    // Only when the home wallpaper is live and the lock screen shows it too is the
                    // wallpaper applied to both screens without asking.
                    systemController.isLive() && systemController.isLockSameAsHome() -> {
                        applyWallpaper(WallpaperDestination.BOTH)
                    }
                    else -> {
                        val dialog = SetWallpaperDialogFragment()
                        // The callback must return a value, so it returns null after starting the
                        // apply.
                        dialog.onOptionSelected = { destination ->
                            applyWallpaper(destination)
                            null
                        }
                        // The flag is set before updateButtonVisibility so the dialog hides its
                        // lock screen option before it is shown.
                        dialog.showLockButton = false
                        dialog.updateButtonVisibility()
                        dialog.show(fragmentManager, "SetWallpaperDialog")
                    }
                }
            }
        } else {
            // Start the aosp wallpaper picker
            val componentName = WatercolorCustomizationWallpaperService.component
            logDebug("[AOSPLiveWallpaperPreviewHelper] startActivity")
            // Asks the system live wallpaper chooser to preview this app's watercolor service,
            // identified by its component name.
            val previewIntent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            previewIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName)
            // A missing chooser activity is only logged; the activity still finishes right after.
            try {
                startActivity(previewIntent)
            } catch (e: Exception) {
                Log.e(TAG, "[AOSPLiveWallpaperPreviewHelper] Error when launching AOSP preview", e)
            }
            finish() // Finish activity after launching the preview
        }
    }

    private fun onWallpaperSetCompleted(completed: Boolean) {
        logDebug("[WatercolorCustomizationActivity] setWallpaperCompleted")
        // Success closes the customization screen; failure keeps it open and tells the user with a
        // long toast.
        if (completed) {
            finish()
        } else {
            Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_LONG).show()
        }
    }

    private fun scrollToSelected(effects: List<EffectButton>) {
        // indexOfFirst yields the first selected button's position, or -1 when none is marked
        // selected.
        val position = effects.indexOfFirst { it.isSelected }
        binding.effectList.scrollToPosition(position)
    }

    private fun applyWallpaper(destination: WallpaperDestination) {
        // The window token is read on the main thread before the IO coroutine starts, because the
        // view hierarchy is not read off the main thread.
        val token = window.decorView.windowToken
        logDebug("[TAG] setCustomLiveWallpaper")
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setWallpaper(destination, token) }
    }

    /**
     * Called by the libGDX fragment when it asks its host to exit; closes this activity.
     */
    override fun exit() = finish()

    companion object {
        private const val TAG = "MLW3"
        // Intent extra key carrying the serialized WatercolorWallpaperEffect that onCreate
        // requires.
        private const val EXTRA_WATERCOLOR_EFFECT = "watercolor_effect"
        private const val SET_WALLPAPER_COMPONENT_PERMISSION = "android.permission.SET_WALLPAPER_COMPONENT"

        // Debug messages are only written when debug logging is enabled for the tag
        private fun logDebug(message: String) {
            // Log.isLoggable checks the tag's configured level, so debug output can be turned on
            // for MLW3 without changing code.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, message)
            }
        }
    }
}
