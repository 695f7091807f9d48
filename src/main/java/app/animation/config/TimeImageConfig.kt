/*
 * Holds frame sequence settings parsed by Gson; either time span string may be absent in the JSON
 * and is then null.
 */
package app.animation.config

import com.google.gson.annotations.SerializedName

data class TimeImageConfig(
    @SerializedName("frameNameFormat") val frameNameFormat: String,
    @SerializedName("frameCount") val frameCount: Int,
    @SerializedName("startTimeSpan") val startTimeSpan: String?,
    @SerializedName("endTimeSpan") val endTimeSpan: String?
)
