/*
 * Stores a single WatercolorWallpaperEffect as Gson JSON in its own device-protected
 * SharedPreferences file and exposes it through a StateFlow that applyEffect updates in step with
 * each write. observeEffects loads from disk whenever it finds the flow empty, so after one
 * successful load, reads come from memory.
 */
package app.wallpaper.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import app.wallpaper.WatercolorWallpaperEffect
import app.wallpaper.core.SingletonHolder
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WatercolorEffectDataSourceImpl private constructor(context: Context) : WatercolorEffectDataSource {

    private val protectedContext = ContextCompat.createDeviceProtectedStorageContext(context) ?: error("Unable to create protected context")

    private val preferences: SharedPreferences = protectedContext.getSharedPreferences(PREF_WALLPAPER_EFFECT, Context.MODE_PRIVATE)

    private val mutableEffect = MutableStateFlow<WatercolorWallpaperEffect?>(null)

    private val effect: StateFlow<WatercolorWallpaperEffect?> get() = mutableEffect

    override suspend fun observeEffects(): StateFlow<WatercolorWallpaperEffect?> {
        // A missing or empty stored string leaves the flow at null, and the next call tries the
        // disk again.
        if (effect.value == null) {
            val json = preferences.getString(KEY_EFFECT, "")
            val effect = if (json.isNullOrEmpty()) null else Gson().fromJson(json, WatercolorWallpaperEffect::class.java)
            mutableEffect.value = effect
        }
        return effect
    }

    override suspend fun applyEffect(wallpaperEffect: WatercolorWallpaperEffect) {
        val json = Gson().toJson(wallpaperEffect)
        // The flow updates at once, before the asynchronous apply() has finished writing.
        preferences.edit().putString(KEY_EFFECT, json).apply()
        mutableEffect.value = wallpaperEffect
    }

    companion object : SingletonHolder<WatercolorEffectDataSource, Context>(::WatercolorEffectDataSourceImpl) {
        /**
         * The file name and key differ from WallpaperEffectDataSourceImpl's, so the two stores
         * never share entries.
         */
        private const val PREF_WALLPAPER_EFFECT = "watercolor_effect"

        private const val KEY_EFFECT = "watercolor_effect"
    }
}
