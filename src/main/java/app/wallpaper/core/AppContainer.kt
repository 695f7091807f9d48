/*
 * Implements WallpaperController over WallpaperManager and PackageManager, both fetched lazily
 * from the context on first use. It switches two wallpaper service components on or off, reads the
 * home or lock wallpaper as a bitmap, applies a bitmap or a live component, and reports which kind
 * of wallpaper is showing. The lock-screen answer of getWallpaperType depends on isLockSameAsHome,
 * and isLive depends on getWallpaperType.
 */
package app.wallpaper.core

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService

class AppContainer(@JvmField val context: Context): WallpaperController {
    /**
     * The companion is a SingletonHolder given the constructor reference, so controllers come from
     * a Context through it.
     */
    companion object FACTORY: SingletonHolder<WallpaperController, Context>(::AppContainer)

    private val wallpaperManager: WallpaperManager by lazy { WallpaperManager.getInstance(context) }
    private val packageManager: PackageManager by lazy { context.packageManager }

    override fun setVisible(visible: Boolean) {
        // Visibility here is only the enabled state of the watercolor wallpaper service component.
        packageManager.setComponentEnabled(WatercolorCustomizationWallpaperService.component,
                visible)
    }

    override fun setPreviewMode(preview: Boolean) {
        // Preview mode likewise maps to the enabled state of the customization wallpaper service
        // component.
        packageManager.setComponentEnabled(CustomizationWallpaperService.component,
                preview)
    }

    /**
     * With lockScreen, decodes the lock screen wallpaper file and closes it afterwards. With no
     * separate lock file, it falls back to the current drawable.
     */
    override fun captureBitmap(lockScreen: Boolean): Bitmap {
        return if (lockScreen) {
            val file = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK)
            if (file != null) {
                file.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
            } else {
                wallpaperManager.drawable.toBitmap()
            }
        } else {
            wallpaperManager.drawable.toBitmap()
        }
    }

    override suspend fun applyBitmap(bitmap: Bitmap,
            to: WallpaperDestination,
            callback: (Boolean) -> Unit) {
        // setBitmap returns the new wallpaper id, or 0 on failure, so a positive id means success.
        // The null crop hint uses the whole bitmap, backup is off, and to.value picks home, lock
        // or both.
        callback(wallpaperManager.setBitmap(bitmap, null, false, to.value) > 0)
    }

    override suspend fun applyComponent(component: ComponentName,
            to: WallpaperDestination,
            windowToken: IBinder?,
            callback: (Boolean) -> Unit) {
        // Starts false, so a failed lookup, a failed call or a result that cannot be cast all
        // reach the callback as false.
        var result = false
        try {
            // setWallpaperComponent is looked up and invoked by reflection
            result = WallpaperManager::class.java
                    .getMethod("setWallpaperComponent", ComponentName::class.java)
                    .invoke(wallpaperManager, component) as Boolean
        } catch (error: Exception) {
            // The error is logged and not rethrown, and the callback below still runs.
            Log.e("MLW3", "[WallpaperManagerWrapper] Error when invoking setWallpaperComponent", error)
        }
        if (result) {
            // A step of 0.5 allows three horizontal positions (0, 0.5, 1), and an offset of 0.5
            // picks the middle one, with no vertical offset.
            wallpaperManager.setWallpaperOffsetSteps(0.5f, 0f)
            wallpaperManager.setWallpaperOffsets(windowToken, 0.5f, 0f)
            if (to == WallpaperDestination.BOTH) {
                // This clears the separate lock wallpaper, so the lock screen also shows the new
                // component.
                wallpaperManager.clear(WallpaperDestination.LOCK.value)
            }
        }
        callback(result)
    }

    /**
     * Only the home wallpaper is checked, and CUSTOM counts as live.
     */
    override fun isLive() = getWallpaperType(false) != WallpaperType.STATIC
    /**
     * Empty when no live wallpaper is set.
     */
    override val name: String get() = wallpaperManager.wallpaperInfo?.component?.className.orEmpty()
    override val wallpaperInfo: WallpaperInfo? get() = wallpaperManager.wallpaperInfo
    /**
     * With lockScreen set and a separate lock wallpaper present, this reports STATIC without
     * reading wallpaperInfo. A null wallpaperInfo also means STATIC.
     */
    override fun getWallpaperType(lockScreen: Boolean): WallpaperType = if (!lockScreen || isLockSameAsHome()) {
        wallpaperManager.wallpaperInfo?.let { info ->
            if (info.serviceName == "com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService") {
                WallpaperType.CUSTOM
            } else {
                WallpaperType.LIVE
            }
        } ?: WallpaperType.STATIC
    } else {
        WallpaperType.STATIC
    }

    // A negative id means no separate lock screen wallpaper is set
    override fun isLockSameAsHome() = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK) < 0
}

/** Enables or disables one of the app's components, keeping the app running. */
internal fun PackageManager.setComponentEnabled(component: ComponentName, enabled: Boolean) =
        setComponentEnabledSetting(component, if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
