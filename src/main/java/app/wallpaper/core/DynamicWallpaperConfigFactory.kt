/*
 * Maps a WallpaperEffect to a WallpaperConfig that holds one image layer and at most one animation
 * layer, then loads the effect's image into that layer. The layer configs are built once and
 * passed into every result. hasHomeSwipe chooses the image layer, and effect chooses the
 * animation. For example, RIPPLE with hasHomeSwipe gives the ripple shader plus swipeImage, and
 * without it gives the ripple shader plus staticImage.
 */
package app.wallpaper.core

import app.animation.config.PerspectiveMovementConfig
import app.animation.config.RippleConfig
import app.animation.config.ShaderConfig
import app.animation.config.StaticImageConfig
import app.animation.config.SwipeImageConfig
import app.animation.config.WallpaperConfig
import app.animation.config.ZoomAnimationConfig
import app.wallpaper.WallpaperEffect
import app.wallpaper.EffectType
import app.wallpaper.data.ImageDataSource

object DynamicWallpaperConfigFactory {
    private val zoomConfig = ZoomAnimationConfig(zoomInFirst = true,
            minZoom = 100f,
            maxZoom = 120f,
            duration = 2000f)
    private val perspectiveConfig = PerspectiveMovementConfig(minZoom = 110f)
    private val staticImageConfig = StaticImageConfig(fileName = "image.png")
    private val rippleConfig = RippleConfig(shader = ShaderConfig(vertexShader = "customization_ripple_vertex_shader.glsl",
            fragmentShader = "customization_ripple_fragment_shader.glsl",
            uniforms = mutableListOf()))
    private val swipeImageConfig = SwipeImageConfig(fileName = "image.png")

    suspend fun fromWallpaperEffect(imageDataSource: ImageDataSource,
            value: WallpaperEffect): WallpaperConfig {
        // With hasHomeSwipe, swipeImage replaces staticImage as the image layer. NO_EFFECT always
        // uses staticImage. BLUR and BRIGHTNESS get only the image layer, with no animation.
        return if (value.hasHomeSwipe) {
            // Both when expressions are used as values, so they must cover every EffectType, and a
            // new type needs a case in each.
            when (value.effect) {
                EffectType.NO_EFFECT -> WallpaperConfig(null, staticImageConfig, null, null, null, null, null, null)
                EffectType.ZOOM_INOUT -> WallpaperConfig(zoomConfig, null, null, swipeImageConfig, null, null, null, null)
                EffectType.PERSPECTIVE -> WallpaperConfig(null, null, null, swipeImageConfig, perspectiveConfig, null, null, null)
                EffectType.RIPPLE -> WallpaperConfig(null, null, null, swipeImageConfig, null, null, rippleConfig, null)
                EffectType.BLUR,
                EffectType.BRIGHTNESS -> WallpaperConfig(null, null, null, swipeImageConfig, null, null, null, null)
            }
        } else {
            when (value.effect) {
                EffectType.NO_EFFECT -> WallpaperConfig(null, staticImageConfig, null, null, null, null, null, null)
                EffectType.ZOOM_INOUT -> WallpaperConfig(zoomConfig, staticImageConfig, null, null, null, null, null, null)
                EffectType.PERSPECTIVE -> WallpaperConfig(null, staticImageConfig, null, null, perspectiveConfig, null, null, null)
                EffectType.RIPPLE -> WallpaperConfig(null, staticImageConfig, null, null, null, null, rippleConfig, null)
                EffectType.BLUR,
                EffectType.BRIGHTNESS -> WallpaperConfig(null, staticImageConfig, null, null, null, null, null, null)
            }
        }.apply {
            // Every branch sets exactly one of staticImage and swipeImage. The safe calls
            // therefore skip the missing layer, and loadBitmap runs once for each config.
            staticImage?.textureBitmap = imageDataSource.loadBitmap(value.imageSource)
            swipeImage?.textureBitmap = imageDataSource.loadBitmap(value.imageSource)
        }
    }
}
