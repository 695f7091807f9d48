/*
 * Captures the current wallpaper as a bitmap, stores it in memory and opens the static preview
 * screen with the stored source, always finishing the trampoline afterward.
 */
package app.trampoline

import android.content.Intent
import android.util.Log
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivity
import com.motorola.livewallpaper3.ui.preview.statik.StaticWallpaperPreviewActivity
import kotlinx.coroutines.CoroutineScope

class StaticPreviewCoroutine(
    private val coroutineScope: CoroutineScope,
    private val activity: MotoWallpaperTrampolineActivity
) {
    suspend operator fun invoke() {
        val source = ImageSource("", ImageSourceType.MEM)
        val bitmap = with(activity) {
            // Passes true when the activity's mode is "lock" and false for any other mode.
            wallpaperController.captureBitmap(mode == "lock")
        }
        val savedSource = activity.imageDataSource.storeBitmap(source, bitmap)
        if (savedSource != null) {
            activity.startActivity(
                Intent(activity, StaticWallpaperPreviewActivity::class.java)
                    .apply { putExtra("image_source", savedSource) }
            )
        } else {
            // A store failure opens no screen and is logged only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[MotoWallpaperTrampolineActivity] Error saving image aborting")
            }
        }
        activity.finishTrampoline()
    }
}
