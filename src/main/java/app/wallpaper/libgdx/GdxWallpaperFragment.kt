package app.wallpaper.libgdx

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.animation.config.WallpaperConfig
import app.wallpaper.event.EventListener
import app.wallpaper.event.ScreenEvent
import app.core.loader.JsonResourceLoader
import d.c.a.e_2
import d.c.a.k.a.a0
import d.c.a.k.a.b_2
import d.c.a.k.a.c0.a
import d.c.a.k.a.g_2
import d.c.a.k.a.h_2
import d.c.a.k.a.i_2
import d.c.a.k.a.m
import d.c.a.k.a.u
import d.c.a.k.a.w
import d.c.a.k.a.x
import d.c.a.k.a.z
import d.c.a.q.d_2

private const val TAG = "MLW3"

class GdxWallpaperFragment : i_2(), EventListener {

    /**
     * Built on first access from the two ids set in onCreate. If read before onCreate, both ids
     * are null, so the value is null and a Lazy keeps that null for the fragment's lifetime.
     */
    private val configLazy: Lazy<MainAdapter?> = e_2.e0 {
        val fileId = flavorConfigFileName
        val nameId = moduleName
        if (fileId != null && nameId != null) {
            val config = JsonResourceLoader(requireContext())
                .fromStringIds(fileId, nameId, WallpaperConfig::class.java)
            // A config that fails to parse gives a null adapter, so every caller of
            // getGdxWallpaper must handle null.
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

    /**
     * Applied now only while resumed. Otherwise only the latest config is kept, and each call
     * overwrites the previous one.
     */
    fun updateConfig(wallpaperConfig: WallpaperConfig) {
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
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so arguments not built by newInstance
            // give id 0 rather than null.
            flavorConfigFileName = it.getInt(KEY_ARG_FLAVOR_CONFIG_FILE_NAME)
            moduleName = it.getInt(KEY_ARG_MODULE_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the first read of the lazy adapter, done while the fragment is attached so
        // requireContext succeeds. It may be null, and that null is stored as is.
        val adapter = getGdxWallpaper()

        val config = b_2()
        config.i = true
        // Checked before any module is created, so an unsupported device creates nothing.
        if (Build.VERSION.SDK_INT < 14) {
            throw d_2("LibGDX requires Android API Level 14 or later.")
        }
        b0 = m(this, config, config.q ?: a(), true)
        F()
        c0 = J0(config)
        d0 = z(F(), config)
        e0 = g_2(Q().assets, F())
        f0 = u(this, config)
        g0 = adapter
        h0 = Handler()
        F().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val lifecycleListener = h_2(this)
        synchronized(l0) {
            l0.a(lifecycleListener)
        }
        // publish the created modules through the library's static holders
        e_2.a_4 = this
        e_2.c_4 = c0
        e_2.d_4 = e0
        e_2.b = b0

        if (config.n) {
            F().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (config.s && Build.VERSION.SDK_INT >= 19) {
            b0.a_4.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        if (config.s && Build.VERSION.SDK_INT >= 19) {
            val visibilityListener = x()
            try {
                z().decorView.setOnSystemUiVisibilityChangeListener(w(visibilityListener, this))
            } catch (e: Throwable) {
                M0(
                    "AndroidApplication",
                    "Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.",
                    e
                )
            }
        }

        // with a keyboard attached the input has to be present
        if (Q().configuration.keyboard != Configuration.KEYBOARD_NOKEYS && (c0 as a0?) == null) {
            throw NullPointerException()
        }
        return b0.a_4
    }

    override fun onPause() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onPause")
        }
        // The hidden event goes out after the framework pause has run.
        super.onPause()
        handle(ScreenEvent.VisibilityChange(false))
    }

    override fun handle(event: ScreenEvent): Boolean {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onEvent $event")
        }
        getGdxWallpaper()?.handle(event)
        // Always false, so the event is never reported as consumed.
        return false
    }

    override fun onResume() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperFragment] onResume")
        }
        super.onResume()
        // Visibility is restored before the cached config is applied, so the adapter sees it as
        // visible when the config arrives.
        handle(ScreenEvent.VisibilityChange(true))
        pendingConfig?.let {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperFragment] update cache config to adapter now")
            }
            getGdxWallpaper()?.setWallpaperConfig(it)
            // Cleared even when the adapter is null, so a config cached for a missing adapter is
            // dropped.
            pendingConfig = null
        }
    }

    fun getGdxWallpaper(): MainAdapter? {
        return configLazy.value
    }

    companion object {

        private const val KEY_ARG_MODULE_NAME = "moduleName"
        private const val KEY_ARG_FLAVOR_CONFIG_FILE_NAME = "flavorConfigFileName"

        /**
         * Both values are string resource ids, passed on to JsonResourceLoader.fromStringIds in
         * the lazy initializer.
         */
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
