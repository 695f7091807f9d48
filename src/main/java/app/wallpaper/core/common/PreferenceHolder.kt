/*
 * Keeps one Boolean in the private permission_preferences file, read as false until set. Writes go
 * through apply(), so the in-memory value updates at once and the disk write happens later.
 */
package app.wallpaper.core.common

import android.content.Context

/** Remembers whether the user was already asked for the photo permission. */
class PreferenceHolder(context: Context) {
    private val preferences = context.getSharedPreferences("permission_preferences", Context.MODE_PRIVATE)

    fun isUserAsked() = preferences.getBoolean(KEY_USER_ASKED, false)

    fun setUserBeenAsked(asked: Boolean) = preferences.edit().putBoolean(KEY_USER_ASKED, asked).apply()

    private companion object {
        const val KEY_USER_ASKED = "user_asked"
    }
}
