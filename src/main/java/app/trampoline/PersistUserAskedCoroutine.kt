/*
 * Records in the activity's preference holder that the user has been asked.
 */
package app.trampoline

import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivity

class PersistUserAskedCoroutine(
    private val activity: MotoWallpaperTrampolineActivity
) {

    suspend operator fun invoke() {
        activity.preferenceHolder.setUserBeenAsked(true)
    }
}
