/*
 * Base for live wallpaper services that render with libGDX. On creation it parses a JSON
 * configuration into one MainAdapter and starts libGDX with it, after first giving subclasses the
 * configure hook. Each engine it creates reports apply and removal of the real wallpaper to the
 * optional LoadListener, using the resolved module name. When a subclass opts in through
 * usesSensor, resumeWallpaper registers for hinge angle updates and pauseWallpaper unregisters, so
 * sensor delivery follows wallpaper visibility. angleSensor, sensorManager and lastSensorTime are
 * the state these sensor methods share, and readings and other ScreenEvents are forwarded to the
 * adapter.
 */
package app.wallpaper.libgdx

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import app.animation.config.WallpaperConfig
import app.wallpaper.event.EventListener
import app.wallpaper.event.ScreenEvent
import app.core.loader.JsonResourceLoader
import app.core.loader.LoadListener
import app.graphics.core.preview.model.LiveWallpaperPreviewViewModel
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

private const val TAG = "MLW3"

abstract class GdxWallpaperService(
        private val flavorConfigFileName: Int,
        private val moduleId: Int,
        private val wallpaperListener: LoadListener?
    ) : LiveWallpaperService(), EventListener, SensorEventListener {

    /**
     * Reads applicationContext, so it must first be read after the service is attached. The first
     * read is in onCreateApplication. A parse failure gives null, and that null is passed to
     * initialize.
     */
    private val mainAdapterLazy: Lazy<MainAdapter?> = lazy {
        val config = JsonResourceLoader(applicationContext)
                .fromStringIds(flavorConfigFileName, moduleId, WallpaperConfig::class.java)
        if (config == null) {
            Log.e(TAG, "[GdxWallpaperService] Unable to parse wallpaper's configuration file")
            null
        } else {
            MainAdapter(config)
        }
    }

    /**
     * Every read goes through mainAdapterLazy, so the adapter is built once and the same instance,
     * or the same null, is returned afterwards.
     */
    @get:JvmName("getMainAdapter")
    internal val mainAdapter: MainAdapter?
        get() = mainAdapterLazy.value

    /**
     * The string is resolved once and reused by every lifecycle log and listener call.
     */
    private val moduleNameLazy: Lazy<String> = lazy {
        getString(moduleId)
    }

    private val moduleName: String
        get() = moduleNameLazy.value

    /**
     * Serves as the registered flag. resumeWallpaper only registers while it is null, and
     * pauseWallpaper only unregisters and clears it when it is set.
     */
    private var angleSensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * -1 marks that no reading has arrived since the last registration. onSensorChanged then logs
     * an interval of 0.
     */
    private var lastSensorTime = -1L

    override fun onCreateApplication() {
        super.onCreateApplication()
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onCreateApplication")
        }
        val config = AndroidApplicationConfiguration()
        // configure runs before initialize, so any change a subclass makes to config is in place
        // when libGDX starts.
        configure(config, LiveWallpaperPreviewViewModel())
        initialize(mainAdapter, config)
    }

    // Hook for subclasses to adjust the libGDX configuration before the application starts.
    open fun configure(config: AndroidApplicationConfiguration, model: LiveWallpaperPreviewViewModel) {
    }

    override fun onCreateEngine(): WallpaperService.Engine {
        return GdxWallpaperEngine()
    }

    /**
     * Adds logging and the listener calls around the base engine lifecycle; rendering itself is
     * left to the base class.
     */
    inner class GdxWallpaperEngine : LiveWallpaperService.Engine() {
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperEngine] onCreate moduleName = $moduleName $this")
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperEngine] onDestroy $this")
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperEngine] onSurfaceCreated $this")
            }
            // Preview engines never report apply or remove, so wallpaperListener only sees the
            // wallpaper that is actually set.
            if (!isPreview) {
                wallpaperListener?.onWallpaperApplied(moduleName)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperEngine] onSurfaceDestroyed $this")
            }
            // Removal is reported before super.onSurfaceDestroyed runs, while apply is reported
            // after super in onSurfaceCreated.
            if (!isPreview) {
                wallpaperListener?.onWallpaperRemoved(moduleName)
            }
            super.onSurfaceDestroyed(holder)
        }
    }

    override fun pauseWallpaper() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onPause")
        }
        super.pauseWallpaper()
        // Clearing angleSensor lets the next resumeWallpaper register again. Resetting
        // lastSensorTime makes the first interval after that resume 0 instead of spanning the
        // pause.
        if (angleSensor != null) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperService] unRegister listener for $angleSensor")
            }
            sensorManager?.unregisterListener(this)
            angleSensor = null
            lastSensorTime = -1
        }
    }

    override fun resumeWallpaper() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onResume")
        }
        super.resumeWallpaper()
        // The null check avoids registering twice across repeated resumes. When the device has no
        // hinge angle sensor, angleSensor stays null, so every later resume looks it up again and
        // logs the warning.
        if (usesSensor() && angleSensor == null) {
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            val defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
            angleSensor = defaultSensor
            if (defaultSensor != null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "[GdxWallpaperService] register listener for $angleSensor")
                }
                val registered = sensorManager?.registerListener(
                    this,
                    defaultSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                if (registered != null) {
                    return
                }
            }
            Log.w(TAG, "[GdxWallpaperService] Angle sensor is not available!")
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onSensorChanged: ${event.sensor.name}")
        }
        // Events from any other sensor type are ignored.
        if (event.sensor.type == Sensor.TYPE_HINGE_ANGLE) {
            val angle = event.values[0]
            val timeNow = System.currentTimeMillis()
            // Readings at 1000 ms and then 1250 ms give an interval of 250. The interval is only
            // logged; only the angle in values[0] reaches the adapter.
            val interval = if (lastSensorTime != -1L) timeNow - lastSensorTime else 0L
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[GdxWallpaperService] Interval: $interval; new Angle: $angle")
            }
            lastSensorTime = timeNow
            mainAdapter?.handle(ScreenEvent.AngleChange(angle))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onCreate() {
        super.onCreate()
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onCreate moduleName = $moduleName")
        }
    }

    override fun onDestroy() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onDestroy moduleName = $moduleName")
        }
        super.onDestroy()
    }

    override fun handle(event: ScreenEvent): Boolean {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[GdxWallpaperService] onEvent")
        }
        mainAdapter?.handle(event)
        // Always returns false, whether or not an adapter exists to take the event.
        return false
    }

    // whether the angle sensor is registered on resume
    protected open fun usesSensor() = false
}
