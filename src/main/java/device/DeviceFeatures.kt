package device

import android.content.Context

/** The context through which the device's system features are read. */
class DeviceFeatures(val context: Context)
