/*
 * Entry point for a lifecycle-scoped coroutine. The caller resumes on its own dispatcher once the
 * customization work has finished.
 */
package app.wallpaper.menu

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WallpaperMenuActivity.openWatercolorCustomizationInBackground() {
  // Suspends until openWatercolorCustomization returns on the Default dispatcher.
  withContext(Dispatchers.Default) { this@openWatercolorCustomizationInBackground.openWatercolorCustomization() }
}
