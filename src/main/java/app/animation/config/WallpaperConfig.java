/*
 * Holds the eight optional effect sections of a wallpaper, each read from the JSON key named in
 * its SerializedName annotation. A null section means that effect is off: RendererFactory checks
 * every getter and builds a renderer only for the non-null ones, so the set of non-null fields
 * decides which layers draw. The object is immutable once built, and the getters return the fields
 * unchanged.
 */
package app.animation.config;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WallpaperConfig {
    @SerializedName("zoomAnimation")
    public final ZoomAnimationConfig zoomAnimation;
    @SerializedName("staticImage")
    public final StaticImageConfig staticImage;
    @SerializedName("timeImage")
    public final TimeImageConfig timeImage;
    @SerializedName("swipeImage")
    public final SwipeImageConfig swipeImage;
    @SerializedName("perspectiveMovement")
    public final PerspectiveMovementConfig perspectiveMovement;
    @SerializedName("standaloneShader")
    public final ShaderConfig standaloneShader;
    @SerializedName("ripple")
    public final RippleConfig ripple;
    @SerializedName("angleImage")
    public final AngleImageConfig angleImage;

    public WallpaperConfig() {
        // Mask 255 is 0xFF, which sets all eight bits from 1 to 0x80. The default-arguments
        // constructor therefore replaces every argument with null, and the result has no effects
        // enabled.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public WallpaperConfig(final ZoomAnimationConfig zoomAnimation, final StaticImageConfig staticImage,
            final TimeImageConfig timeImage, final SwipeImageConfig swipeImage,
            final PerspectiveMovementConfig perspectiveMovement, final ShaderConfig standaloneShader,
            final RippleConfig ripple, final AngleImageConfig angleImage) {
        this.zoomAnimation = zoomAnimation;
        this.staticImage = staticImage;
        this.timeImage = timeImage;
        this.swipeImage = swipeImage;
        this.perspectiveMovement = perspectiveMovement;
        this.standaloneShader = standaloneShader;
        this.ripple = ripple;
        this.angleImage = angleImage;
    }

    // Default-arguments constructor: every bit set in the mask replaces the matching argument with null
    public WallpaperConfig(final ZoomAnimationConfig zoomAnimation, final StaticImageConfig staticImage,
            final TimeImageConfig timeImage, final SwipeImageConfig swipeImage,
            final PerspectiveMovementConfig perspectiveMovement, final ShaderConfig standaloneShader,
            final RippleConfig ripple, final AngleImageConfig angleImage, final int mask, final DefaultConstructorMarker marker) {
        // Each section has its own bit in declaration order. For example, mask 0x05 nulls
        // zoomAnimation (bit 1) and timeImage (bit 4) and keeps the other six arguments as passed.
        // Bits above 0x80 match no section and have no effect.
        this((mask & 1) != 0 ? null : zoomAnimation, (mask & 2) != 0 ? null : staticImage,
                (mask & 4) != 0 ? null : timeImage, (mask & 8) != 0 ? null : swipeImage,
                (mask & 0x10) != 0 ? null : perspectiveMovement, (mask & 0x20) != 0 ? null : standaloneShader,
                (mask & 0x40) != 0 ? null : ripple, (mask & 0x80) != 0 ? null : angleImage);
    }

    public final AngleImageConfig getAngleImage() {
        return this.angleImage;
    }

    public final PerspectiveMovementConfig getPerspectiveMovement() {
        return this.perspectiveMovement;
    }

    public final RippleConfig getRipple() {
        return this.ripple;
    }

    public final ShaderConfig getStandaloneShader() {
        return this.standaloneShader;
    }

    public final StaticImageConfig getStaticImage() {
        return this.staticImage;
    }

    public final SwipeImageConfig getSwipeImage() {
        return this.swipeImage;
    }

    public final TimeImageConfig getTimeImage() {
        return this.timeImage;
    }

    public final ZoomAnimationConfig getZoomAnimation() {
        return this.zoomAnimation;
    }

    @Override
    public String toString() {
        // Joins the sections in field order with ", " and no field names. A null section prints as
        // the text null, so a default instance gives eight nulls.
        return this.zoomAnimation + ", " + this.staticImage + ", " + this.timeImage + ", " + this.swipeImage + ", " + this.perspectiveMovement + ", " + this.standaloneShader + ", " + this.ripple + ", " + this.angleImage;
    }
}
