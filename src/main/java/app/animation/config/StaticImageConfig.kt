/*
 * Only fileName comes from JSON; textureBitmap is transient, so Gson skips it and it stays null
 * until assigned.
 */
package app.animation.config

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class StaticImageConfig(
    @SerializedName("fileName") val fileName: String,
    @Transient @SerializedName("textureBitmap") var textureBitmap: Bitmap? = null
)
