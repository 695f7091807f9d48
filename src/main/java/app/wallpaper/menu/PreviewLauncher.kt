/*
 * Given the chosen wallpaper, it first checks whether the user is in a managed profile. If not, it
 * builds the live-wallpaper change intent naming this app's service for that wallpaper and starts
 * it for a result. The activity's result handler then receives PREVIEW_REQUEST_CODE.
 */
package app.wallpaper.menu

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.UserManager
import android.util.Log
import app.wallpaper.Wallpaper
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.menu.PREVIEW_REQUEST_CODE
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity

/**
 * Opens the system live-wallpaper preview for an installed wallpaper, with PREVIEW_REQUEST_CODE;
 * in a managed profile it only shows a toast.
 */
class PreviewLauncher(private val activity: WallpaperMenuActivity) : (Wallpaper) -> Unit {
    override fun invoke(wallpaper: Wallpaper) {
        if ((activity.getSystemService(Context.USER_SERVICE) as UserManager).isManagedProfile) {
            activity.showToast(R.string.wallpaper_preview_failed_message)
            return
        }
        // The component pairs this app's package with the wallpaper's serviceName, which
        // WallpaperDataSource builds as a full class name.
        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra(
            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
            ComponentName(activity.packageName, wallpaper.serviceName)
        )
        try {
            activity.startActivityForResult(intent, PREVIEW_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Log.e("MLW3", "[WallpaperMenuActivity] Unable to start Preview Activity: ${e.message}", e)
        }
    }
}
