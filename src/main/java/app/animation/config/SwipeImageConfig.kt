/*
 * Gson parses only fileName here; the transient textureBitmap is never read from JSON and starts
 * as null.
 */
package app.animation.config

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class SwipeImageConfig(
    @SerializedName("fileName") val fileName: String,
    @Transient @SerializedName("textureBitmap") var textureBitmap: Bitmap? = null
)
