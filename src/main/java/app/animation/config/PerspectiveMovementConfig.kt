/*
 * Holds a single setting that Gson fills from the JSON key minZoom.
 */
package app.animation.config

import com.google.gson.annotations.SerializedName

data class PerspectiveMovementConfig(
    @SerializedName("minZoom") val minZoom: Float // Minimum zoom level
)
