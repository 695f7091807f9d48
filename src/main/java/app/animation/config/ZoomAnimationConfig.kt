package app.animation.config

import com.google.gson.annotations.SerializedName

/**
 * Nothing here keeps minZoom at or below maxZoom, or duration positive.
 */
data class ZoomAnimationConfig(
    @SerializedName("zoomInFirst") val zoomInFirst: Boolean, // Whether zoom-in is the first phase or zoom-out is first
    @SerializedName("minZoom") val minZoom: Float, // Minimum zoom level
    @SerializedName("maxZoom") val maxZoom: Float, // Maximum zoom level
    @SerializedName("duration") val duration: Float
)
