/*
 * Root wallpaper configuration that Gson builds with nested Swipe and AnimationConfig objects; two
 * properties report whether each swipe direction animates.
 */
package app.wallpaper.config

import com.google.gson.annotations.SerializedName

data class WallpaperConfig(
    @SerializedName("defaultFrame") var defaultFrame: String,
    @SerializedName("loop") var loop: Boolean,
    @SerializedName("swipe") var swipe: Swipe,
    @SerializedName("onTouch") var onTouch: AnimationConfig,
) {
    /**
     * Computed on every read, so it follows later changes to swipe or its onRight config.
     */
    val isRightSwipeAllowed: Boolean get() {
        return swipe.onRight.animate
    }

    val isLeftSwipeAllowed: Boolean get() {
        return swipe.onLeft.animate
    }
}
