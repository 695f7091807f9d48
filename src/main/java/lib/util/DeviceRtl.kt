package lib.util

import android.content.Context
import android.view.View

/** True when the device's layout direction is right-to-left. */
val Context.isDeviceRTL: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
