/*
 * Performs the preference write after switching to the main dispatcher, so the caller suspends
 * until the flag has been saved.
 */
package app.trampoline

import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetUserAskedCoroutine(
    private val activity: MotoWallpaperTrampolineActivity
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            PersistUserAskedCoroutine(activity).invoke()
        }
    }
}
