/*
 * Wraps a WallpaperController so that startChooser can apply this app's
 * CustomizationWallpaperService component to whichever destination is picked in
 * SetWallpaperDialogFragment.
 */
package helper

import androidx.fragment.app.FragmentManager
import app.trampoline.SetWallpaperDialogFragment
import app.wallpaper.core.WallpaperController
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sets the custom live wallpaper on the screens that the user chooses. */
class SetWallpaperHelper(val wallpaperController: WallpaperController)

/**
 * Shows the home / lock / both choice. The chosen screens get the custom live wallpaper, and
 * onChosen runs once the choice is made.
 */
fun SetWallpaperHelper.startChooser(fragmentManager: FragmentManager, onChosen: () -> Unit) {
    val dialog = SetWallpaperDialogFragment()
    dialog.setListener { destination ->
        CoroutineScope(Dispatchers.IO).launch {
            wallpaperController.applyComponent(CustomizationWallpaperService.component, destination, null) {}
        }
        // This runs right after the launch, before the apply has finished.
        onChosen()
    }
    dialog.previewEnabled = false
    dialog.show(fragmentManager, "SetWallpaperDialog")
}
