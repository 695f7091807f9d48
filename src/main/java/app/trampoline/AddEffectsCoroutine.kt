/*
 * Loads the image at a URI, stores it as an in-memory image source and opens the customization
 * screen with that stored source, finishing the trampoline activity on every path.
 */
package app.trampoline

import android.net.Uri
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivity
import com.motorola.livewallpaper3.ui.customization.CustomizationActivity

class AddEffectsCoroutine(
    private val activity: MotoWallpaperTrampolineActivity,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        val source = ImageSource(uri.toString(), ImageSourceType.URI)
        val bitmap = activity.imageDataSource.loadBitmap(source)
        // A failed load ends the trampoline without opening any screen.
        if (bitmap == null) {
            activity.finishTrampoline()
            return
        }
        val savedSource = activity.imageDataSource.storeBitmap(
            ImageSource("", ImageSourceType.MEM),
            bitmap
        )
        // If storing fails, the customization screen is skipped but the trampoline still finishes.
        if (savedSource != null) {
            activity.startActivity(
                CustomizationActivity.createIntent(
                    activity,
                    savedSource
                )
            )
        }
        activity.finishTrampoline()
    }
}
