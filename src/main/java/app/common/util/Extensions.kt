/*
 * Lets callers switch an app component on or off with a Boolean. The String overload builds the
 * ComponentName from the context's package and the class name, then delegates to the first
 * overload.
 */
@file:JvmName("Extensions")

package app.common.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Enables or disables one of the app's own components (an activity, an alias or a service). The
 * app keeps running.
 */
fun PackageManager.setComponentEnabled(component: ComponentName, enabled: Boolean) {
    // false sets the explicit disabled state, not the manifest default.
    val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
}

/** The same, for a component of the app given by its class name. */
fun PackageManager.setComponentEnabled(className: String, enabled: Boolean, context: Context) =
    setComponentEnabled(ComponentName(context, className), enabled)
