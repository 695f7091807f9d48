package app.wallpaper.core

import app.animation.config.PerspectiveMovementConfig
import app.animation.config.RippleConfig
import app.animation.config.ShaderConfig
import app.animation.config.StaticImageConfig
import app.animation.config.SwipeImageConfig
import app.animation.config.WallpaperConfig
import app.animation.config.ZoomAnimationConfig
import app.wallpaper.WallpaperEffect
import app.wallpaper.data.ImageDataSource

object DynamicWallpaperConfigFactory {
    /**
     * These config instances are reused by every config this factory returns.
     */
    private val liveConfig = ZoomAnimationConfig(showIntro = true,
            maxZoom = 100f,
            targetZoom = 120f,
            durationMillis = 2000f)
    private val customConfig = PerspectiveMovementConfig(maxPitch = 110f)
    private val staticImageConfig = StaticImageConfig(fileName = "image.png")
    private val rippleConfig = RippleConfig(shader = ShaderConfig(vertexShader = "customization_ripple_vertex_shader.glsl",
            fragmentShader = "customization_ripple_fragment_shader.glsl",
            uniforms = mutableListOf()))
    private val swipeImageConfig = SwipeImageConfig(fileName = "image.png")

    suspend fun fromWallpaperEffect(imageDataSource: ImageDataSource,
            value: WallpaperEffect): WallpaperConfig {
        // With hasHomeSwipe, swipeImage replaces staticImage as the image layer. STATIC always
        // uses staticImage. The watercolor types get only the image layer, with no animation.
        return if (value.hasHomeSwipe) {
            when (value.effect) {
                WallpaperConfigType.STATIC -> WallpaperConfig(staticImage = staticImageConfig)
                WallpaperConfigType.ZOOM -> WallpaperConfig(zoomAnimation = liveConfig,
                        swipeImage = swipeImageConfig)
                WallpaperConfigType.PERSPECTIVE -> WallpaperConfig(swipeImage = swipeImageConfig,
                        perspectiveMovement = customConfig)
                WallpaperConfigType.RIPPLE -> WallpaperConfig(swipeImage = swipeImageConfig,
                        ripple = rippleConfig)
                WallpaperConfigType.WATERCOLOR_STATIC,
                WallpaperConfigType.WATERCOLOR_DEMO -> WallpaperConfig(swipeImage = swipeImageConfig)
            }
        } else {
            when (value.effect) {
                WallpaperConfigType.STATIC -> WallpaperConfig(staticImage = staticImageConfig)
                WallpaperConfigType.ZOOM -> WallpaperConfig(zoomAnimation = liveConfig,
                        staticImage = staticImageConfig)
                WallpaperConfigType.PERSPECTIVE -> WallpaperConfig(staticImage = staticImageConfig,
                        perspectiveMovement = customConfig)
                WallpaperConfigType.RIPPLE -> WallpaperConfig(staticImage = staticImageConfig,
                        ripple = rippleConfig)
                WallpaperConfigType.WATERCOLOR_STATIC,
                WallpaperConfigType.WATERCOLOR_DEMO -> WallpaperConfig(staticImage = staticImageConfig)
            }
        }.apply {
            // Every branch sets exactly one of staticImage or swipeImage. So the bitmap is loaded
            // once, and assigning it replaces the texture on the shared instance above.
            staticImage?.textureBitmap = imageDataSource.loadBitmap(value.imageSource)
            swipeImage?.textureBitmap = imageDataSource.loadBitmap(value.imageSource)
        }
    }
}
