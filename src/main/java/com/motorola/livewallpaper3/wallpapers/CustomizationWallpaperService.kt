/*
 * Runs the customization live wallpaper and feeds effect configurations from a repository to the
 * renderer. onCreateApplication starts collecting effect configs on an IO coroutine and observes
 * the repository's effect, routing each value to notifyConfigChanged. While the engine is resumed,
 * a config goes straight to mainAdapter. Otherwise only the latest one is held in cachedConfig and
 * applied on the next resumeWallpaper. The resumed flag, toggled by pause and resume, decides
 * between these two paths.
 */
package com.motorola.livewallpaper3.wallpapers

import android.content.ComponentName
import android.util.Log
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import app.graphics.core.preview.model.LiveWallpaperPreviewViewModel
import app.wallpaper.core.collectEffectConfigs
import app.wallpaper.core.WatercolorRepository
import app.wallpaper.libgdx.GdxWallpaperService
import app.animation.config.WallpaperConfig
import com.motorola.livewallpaper3.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wallpaper service for the "Customization" wallpaper.
 */
class CustomizationWallpaperService : GdxWallpaperService(
    R.string.customization_config_file,
    R.string.customization_module_name,
    null
) {
    /**
     * Assigned in onCreateApplication; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: WatercolorRepository
    /**
     * Newest config received while not resumed; a later arrival overwrites an earlier one, so only
     * the last is applied on resume.
     */
    private var cachedConfig: WallpaperConfig? = null
    /**
     * False from creation until the first resumeWallpaper, so configs delivered right after
     * creation are cached instead of applied.
     */
    private var resumed: Boolean = false

    override fun onCreateApplication() {
        super.onCreateApplication()
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationWallpaperService] onCreateApplication")
        }
        repository = WatercolorRepository.getInstance(applicationContext)
        CoroutineScope(Dispatchers.IO).launch {
            repository.collectEffectConfigs()
        }
        // The service itself is the lifecycle owner here; every emitted value, null included,
        // reaches notifyConfigChanged, which drops nulls.
        repository.effect.observe(this) { notifyConfigChanged(it) }
    }

    override fun configure(config: AndroidApplicationConfiguration, model: LiveWallpaperPreviewViewModel) {
        // The model is flagged as custom before the base class configures, so base configuration
        // already sees the flag.
        model.isCustom = true
        super.configure(config, model)
    }

    override fun pauseWallpaper() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationWallpaperService] onPause")
        }
        super.pauseWallpaper()
        // Reset after the base pause so configs arriving from now on are cached rather than
        // applied.
        resumed = false
    }

    override fun resumeWallpaper() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationWallpaperService] onResume")
        }
        super.resumeWallpaper()
        resumed = true
        // Perform cached config update when resumed
        cachedConfig?.let {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationWallpaperService] update cache config to adapter now")
            }
            mainAdapter?.setWallpaperConfig(it)
            // Cleared so a cached config is applied only once. It is cleared even when mainAdapter
            // is null.
            cachedConfig = null
        }
    }

    private fun notifyConfigChanged(config: WallpaperConfig?) {
        // Ignore null configs
        config?.let {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CustomizationWallpaperService] Notify wallpaperConfig change ...")
            }

            // is the wallpaper engine resumed ? (service just created is not resumed)
            if (resumed) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationWallpaperService] update config now")
                }
                mainAdapter?.setWallpaperConfig(it)
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[CustomizationWallpaperService] cache config now")
                }
                cachedConfig = it
            }
        }
    }

    companion object {
        val instance: CustomizationWallpaperService? = null
        val component = ComponentName(
            "com.motorola.livewallpaper3",
            "com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService"
        )
    }
}
