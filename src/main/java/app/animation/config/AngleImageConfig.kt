/*
 * Holds settings that Gson reads from the annotated JSON keys: a frame name pattern, a frame
 * count, a float angle range and an integer threshold.
 */
package app.animation.config

import com.google.gson.annotations.SerializedName

data class AngleImageConfig(
    @SerializedName("frameNameFormat") val frameNameFormat: String,
    @SerializedName("frameCount") val frameCount: Int,
    @SerializedName("minAngle") val minAngle: Float,
    @SerializedName("maxAngle") val maxAngle: Float,
    @SerializedName("catchupThreshold") val catchupThreshold: Int
)
