/*
 * isDebugEnabled asks Log on every read, so a change to the tag's log level takes effect without a
 * restart.
 */
package com.example.imaging.filters.common.logging

import android.util.Log

/** Log tag of the image filters; debug output follows the app's MLW3 tag. */
object Logger {
    const val tag = "MLW3"
    val isDebugEnabled: Boolean get() = Log.isLoggable(tag, Log.DEBUG)
}
