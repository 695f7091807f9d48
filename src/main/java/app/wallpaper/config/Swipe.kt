/*
 * Groups the swipe settings, with one AnimationConfig for each direction so left and right swipes
 * can behave differently.
 */
package app.wallpaper.config

import com.google.gson.annotations.SerializedName

data class Swipe(
    @SerializedName("fingerTracking") var fingerTracking: Boolean,
    @SerializedName("offsetSmoothness") var offsetSmoothness: Int,
    @SerializedName("onLeft") var onLeft: AnimationConfig,
    @SerializedName("onRight") var onRight: AnimationConfig
)
