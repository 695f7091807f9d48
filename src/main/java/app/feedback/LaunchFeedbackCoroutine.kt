/*
 * Runs the feedback intent building on the IO dispatcher and suspends until it finishes, so the
 * callback is invoked from an IO thread.
 */
package app.feedback

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchFeedbackCoroutine(
    private val context: Context,
    private val callback: (Intent) -> Unit
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SendFeedbackCoroutine(context, callback).invoke()
        }
    }
}
