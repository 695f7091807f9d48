/*
 * Hosts the libGDX wallpaper renderer inside a fragment. newInstance stores two resource ids as
 * arguments and onCreate reads them back. The first call to getGdxWallpaper parses the JSON
 * configuration and builds a MainAdapter, which every later call reuses. onCreateView hands that
 * adapter to libGDX with the gyroscope enabled. Visibility changes from onPause and onResume, and
 * any other ScreenEvent, are forwarded to the adapter. A config pushed through updateConfig while
 * the fragment is not resumed is held and applied on the next onResume.
 */
package app.wallpaper.libgdx

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.config.WallpaperConfig
import app.wallpaper.event.EventListener
import app.wallpaper.event.ScreenEvent
import app.core.loader.JsonResourceLoader
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidFragmentApplication

private const val TAG = "MLW3"

class GdxWallpaperFragment : AndroidFragmentApplication(), EventListener {

    /**
     * Lazy caches its first result, null included. If this is first read before onCreate has
     * filled in the ids, or the parse fails, getGdxWallpaper returns null for the life of the
     * fragment. requireContext throws if the fragment is not attached at that first read.
     */
    private val adapterLazy: Lazy<MainAdapter?> = lazy {
        val fileId = flavorConfigFileName
        val nameId = moduleName
        if (fileId != null && nameId != null) {
            val config = JsonResourceLoader(requireContext())
                .fromStringIds(fileId, nameId, WallpaperConfig::class.java)
            if (config == null) {
                Log.e(TAG, "[GdxWallpaperFragment] Unable to parse wallpaper's configuration file")
                null
            } else {
                MainAdapter(config)
            }
        } else {
            null
        }
    }

    private var flavorConfigFileName: Int? = null
    private var moduleName: Int? = null

    private var pendingConfig: WallpaperConfig? = null

    fun updateConfig(wallpaperConfig: WallpaperConfig) {
        // Only a resumed fragment applies the config at once. Otherwise each call overwrites
        // pendingConfig, so only the latest config survives until onResume.
        if (isResumed) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperFragment] update config now")
            }
            getGdxWallpaper()?.setWallpaperConfig(wallpaperConfig)
        } else {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperFragment] cache config now")
            }
            // cache config for later, applied in onResume
            pendingConfig = wallpaperConfig
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both ids stay null, and adapterLazy then yields null.
        arguments?.let {
            flavorConfigFileName = it.getInt(KEY_ARG_FLAVOR_CONFIG_FILE_NAME)
            moduleName = it.getInt(KEY_ARG_MODULE_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By this point onCreate has run, so the ids are set before the adapter is first built. A
        // null adapter is still passed to initializeForView.
        val adapter = getGdxWallpaper()

        val config = AndroidApplicationConfiguration()
        config.useGyroscope = true
        return initializeForView(adapter, config)
    }

    override fun onPause() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onPause")
        }
        super.onPause()
        // Sent after super.onPause, so the adapter learns it is hidden once libGDX has paused.
        handle(ScreenEvent.VisibilityChange(false))
    }

    override fun handle(event: ScreenEvent): Boolean {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onEvent $event")
        }
        getGdxWallpaper()?.handle(event)
        // Always reports false, whether or not an adapter took the event.
        return false
    }

    override fun onResume() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onResume")
        }
        super.onResume()
        handle(ScreenEvent.VisibilityChange(true))
        // Visibility is restored before the cached config is applied. Clearing pendingConfig keeps
        // a later resume from applying the same config again.
        pendingConfig?.let {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperFragment] update cache config to adapter now")
            }
            getGdxWallpaper()?.setWallpaperConfig(it)
            pendingConfig = null
        }
    }

    fun getGdxWallpaper(): MainAdapter? {
        return adapterLazy.value
    }

    companion object {

        private const val KEY_ARG_MODULE_NAME = "moduleName"
        private const val KEY_ARG_FLAVOR_CONFIG_FILE_NAME = "flavorConfigFileName"

        fun newInstance(
            flavorConfigFileName: Int,
            moduleName: Int
        ): GdxWallpaperFragment {
            val fragment = GdxWallpaperFragment()
            val args = Bundle()
            args.putInt(KEY_ARG_FLAVOR_CONFIG_FILE_NAME, flavorConfigFileName)
            args.putInt(KEY_ARG_MODULE_NAME, moduleName)
            fragment.arguments = args
            return fragment
        }
    }
}
