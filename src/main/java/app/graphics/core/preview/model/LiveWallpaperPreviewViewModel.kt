/*
 * A single mutable flag, false until a caller sets it.
 */
package app.graphics.core.preview.model

/** What a wallpaper service tells its engine set-up about itself: whether it draws the user's own picture. */
class LiveWallpaperPreviewViewModel {
    var isCustom: Boolean = false
}
