/*
 * Keeps one store whose pendingWallpaper LiveData carries the config of the wallpaper being saved;
 * save posts to it and observers read it.
 */
package com.motorola.livewallpaper3.util

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.animation.config.WallpaperConfig
import app.wallpaper.core.SingletonHolder

/** Holds the config of the custom live wallpaper that is being saved. */
class WallpaperStore private constructor(context: Context) {
    companion object : SingletonHolder<WallpaperStore, Context>(::WallpaperStore)

    val pendingWallpaper = MutableLiveData<WallpaperConfig?>()

    /** The preview screen's name for this store, and for posting the config it saves. */
    val configStore get() = this

    /**
     * postValue may be called off the main thread. Observers get the value on the main thread, and
     * of several posts made before delivery only the last arrives. Null is a valid value.
     */
    fun save(config: WallpaperConfig?) = pendingWallpaper.postValue(config)
}
