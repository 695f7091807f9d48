/*
 * Two abstract members feed the four default methods. hasSeparateLockWallpaper and
 * isLockScreenWallpaperSet both negate isLockSameAsHome, while isLiveWallpaperActive and
 * supportsBothScreens both test wallpaperInfo for null, so all four follow whatever those two
 * report.
 */
package app.wallpaper.core

import android.app.WallpaperInfo
import android.content.ComponentName
import android.graphics.Bitmap
import android.os.IBinder

/**
 * Common surface for a wallpaper source: apply it by bitmap or by component, and control preview
 * and visibility.
 */
interface WallpaperController {

    /**
     * callback receives a Boolean outcome. to selects home, lock or both.
     */
    suspend fun applyBitmap(bitmap: Bitmap, to: WallpaperDestination, callback: (Boolean) -> Unit)

    /**
     * Works like applyBitmap but sets a wallpaper component, and windowToken may be null.
     */
    suspend fun applyComponent(component: ComponentName, to: WallpaperDestination, windowToken: IBinder?, callback: (Boolean) -> Unit)

    fun captureBitmap(lockScreen: Boolean): Bitmap

    val name: String

    /**
     * Null means no live wallpaper is active, which the default methods below rely on.
     */
    val wallpaperInfo: WallpaperInfo?

    fun isLockSameAsHome(): Boolean

    fun isLive(): Boolean

    fun setPreviewMode(preview: Boolean)

    fun setVisible(visible: Boolean)

    fun getWallpaperType(lockScreen: Boolean): WallpaperType

    /** The customization screens' names: a lock screen wallpaper of its own, a live wallpaper on the home screen. */
    fun hasSeparateLockWallpaper() = !isLockSameAsHome()

    fun isLiveWallpaperActive() = wallpaperInfo != null

    fun isLockScreenWallpaperSet() = hasSeparateLockWallpaper()

    /** A live wallpaper shows on the home screen, and the lock screen follows it once its own wallpaper is cleared. */
    fun supportsBothScreens() = isLiveWallpaperActive()
}
