/*
 * Keeps one WallpaperEffect as Gson JSON, plus boolean hint flags under caller-chosen keys, in a
 * SharedPreferences file in device-protected storage, and mirrors the effect in a StateFlow.
 * observeEffects fills the flow from the stored JSON on demand, and saveEffect writes the JSON and
 * updates the flow together, so collectors see saves without rereading preferences. Instances come
 * only through the companion's SingletonHolder, which is given the private constructor.
 */
package app.wallpaper.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import app.wallpaper.WallpaperEffect
import app.wallpaper.core.SingletonHolder
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WallpaperEffectDataSourceImpl private constructor(context: Context) : WallpaperEffectDataSource {

    /**
     * ContextCompat returns null below API 24, and construction then fails with
     * IllegalStateException.
     */
    private val protectedContext = ContextCompat.createDeviceProtectedStorageContext(context) ?: error("Unable to create protected context")

    private val preferences: SharedPreferences = protectedContext.getSharedPreferences(PREF_WALLPAPER_EFFECT, Context.MODE_PRIVATE)

    private val mutableEffect = MutableStateFlow<WallpaperEffect?>(null)
    private val effect: StateFlow<WallpaperEffect?> get() = mutableEffect

    override suspend fun observeEffects(): StateFlow<WallpaperEffect?> {
        // Disk is read only while the flow holds null, so with nothing saved every call rereads;
        // malformed JSON makes Gson throw here.
        if (effect.value == null) {
            val json = preferences.getString(KEY_EFFECT, "")
            val effect = if (json.isNullOrEmpty()) null else Gson().fromJson(json, WallpaperEffect::class.java)
            mutableEffect.value = effect
        }
        return effect
    }

    override suspend fun isHintDismissed(key: String) = preferences.getBoolean(key, false)

    override suspend fun saveEffect(wallpaperEffect: WallpaperEffect) {
        val json = Gson().toJson(wallpaperEffect)
        // apply() writes asynchronously while the flow changes at once, so observers can see the
        // effect before it reaches disk.
        preferences.edit().putString(KEY_EFFECT, json).apply()
        mutableEffect.value = wallpaperEffect
    }

    override suspend fun setHintDismissed(key: String, dismissed: Boolean) {
        preferences.edit().putBoolean(key, dismissed).apply()
    }

    companion object : SingletonHolder<WallpaperEffectDataSource, Context>(::WallpaperEffectDataSourceImpl) {
        private const val PREF_WALLPAPER_EFFECT = "wallpaper_effect"

        private const val KEY_EFFECT = "wallpaper_effect"
    }
}
