/*
 * Builds a feedback intent carrying this app's package name and hands it to the callback, but only
 * when the help app checker reports availability.
 */
package app.feedback

import android.content.Context
import android.content.Intent

class SendFeedbackCoroutine(
    private val context: Context,
    private val callback: (Intent) -> Unit
) {

    operator fun invoke() {
        // When the check fails, nothing happens and the callback is never called.
        if (HelpAppChecker.instance.isAvailable(context)) {
            Intent().apply {
                action = "com.motorola.help.ACTION_FEEDBACK"
                putExtra("app_package_name", context.packageName)
                callback(this)
            }
        }
    }
}
