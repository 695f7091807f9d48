/*
 * Holds one animation's settings, which Gson reads from the JSON keys named in each annotation;
 * every field can be reassigned.
 */
package app.wallpaper.config

import com.google.gson.annotations.SerializedName

data class AnimationConfig(
    @SerializedName("animate") var animate: Boolean, // boolean indicating whether to animate or not
    @SerializedName("fileNameFormat") var fileNameFormat: String,
    @SerializedName("frameDelay") var frameDelay: Long,
    @SerializedName("maxFramesCount") var maxFramesCount: Int
)
