/*
 * Runs the watercolor live wallpaper and feeds effect configurations from a lazily built effect
 * store to the renderer. onCreateApplication launches config collection on GlobalScope with the IO
 * dispatcher and observes the store's effect, passing each value to notifyConfigChanged. A resumed
 * engine gets a config at once through mainAdapter. A paused or not yet resumed engine keeps only
 * the latest config in cachedConfig, and that config is applied once on the next resumeWallpaper.
 * pauseWallpaper and resumeWallpaper toggle the resumed flag that selects between these paths.
 */
package com.motorola.livewallpaper3.wallpapers

import android.content.ComponentName
import android.util.Log
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import app.graphics.core.preview.model.LiveWallpaperPreviewViewModel
import app.wallpaper.core.WatercolorEffectStore
import app.wallpaper.core.collectEffectConfigs
import app.wallpaper.libgdx.GdxWallpaperService
import app.animation.config.WallpaperConfig
import app.wallpaper.data.WatercolorEffectDataSourceImpl
import app.wallpaper.repository.WatercolorRepositoryImpl
import com.motorola.livewallpaper3.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Wallpaper service for the "Watercolor" wallpaper.
 */
class WatercolorCustomizationWallpaperService : GdxWallpaperService(
    R.string.customization_config_file,
    R.string.customization_module_name,
    null
) {
    /**
     * Built lazily on first access, which happens in onCreateApplication after applicationContext
     * is available.
     */
    private val effectStore: WatercolorEffectStore by lazy {
        // The store wraps a repository built over the data source returned by getInstance for the
        // application context.
        WatercolorEffectStore(WatercolorRepositoryImpl(WatercolorEffectDataSourceImpl.getInstance(applicationContext)))
    }
    /**
     * Newest config received while not resumed; later arrivals overwrite it.
     */
    private var cachedConfig: WallpaperConfig? = null
    /**
     * Stays false until the first resumeWallpaper, so configs delivered right after creation are
     * cached.
     */
    private var resumed: Boolean = false

    override fun onCreateApplication() {
        super.onCreateApplication()
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WatercolorCustomizationWallpaperService] onCreateApplication")
        }
        // GlobalScope is not bound to the service lifecycle, so this collection is not cancelled
        // when the service goes away.
        GlobalScope.launch(Dispatchers.IO) {
            effectStore.collectEffectConfigs()
        }
        // A lazy property is synchronized by default, so whichever comes first, the IO coroutine
        // or this observe call, builds effectStore once.
        effectStore.effect.observe(this) { notifyConfigChanged(it) }
    }

    override fun configure(config: AndroidApplicationConfiguration, model: LiveWallpaperPreviewViewModel) {
        // The preview model is marked as not custom before base configuration runs.
        model.isCustom = false
        super.configure(config, model)
    }

    override fun pauseWallpaper() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WatercolorCustomizationWallpaperService] onPause")
        }
        super.pauseWallpaper()
        // Reset after the base pause so configs arriving while paused are cached instead of
        // applied.
        resumed = false
    }

    override fun resumeWallpaper() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WatercolorCustomizationWallpaperService] onResume")
        }
        super.resumeWallpaper()
        resumed = true
        // Perform cached config update when resumed
        cachedConfig?.let {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[WatercolorCustomizationWallpaperService] update cache config to adapter now")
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
                Log.d("MLW3", "[WatercolorCustomizationWallpaperService] Notify wallpaperConfig change ...")
            }

            // is the wallpaper engine resumed ? (service just created is not resumed)
            if (resumed) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[WatercolorCustomizationWallpaperService] update config now")
                }
                mainAdapter?.setWallpaperConfig(it)
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[WatercolorCustomizationWallpaperService] cache config now")
                }
                cachedConfig = it
            }
        }
    }

    companion object {
        val instance: WatercolorCustomizationWallpaperService? = null
        val component = ComponentName(
            "com.motorola.livewallpaper3",
            "com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService"
        )
    }
}
