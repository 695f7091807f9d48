/*
 * Holds the mutable state of one animation: frame position, touch data, the two direction fields
 * and the AnimationConfig that plays. resolveAnimation picks that config from currentDirection,
 * and AnimationManager writes these fields and reads the result.
 */
package app.wallpaper.animation;

import app.wallpaper.config.AnimationConfig;
import app.wallpaper.config.WallpaperConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationData {
    /**
     * Mask 15 applies every FrameData default: no frames, incremental, lastFrameIndex -1,
     * currentFrameIndex 0.
     */
    public final FrameData frameData = new FrameData(0, false, 0, 0, 15);
    /**
     * Mask 7 leaves all three offsets at 0.
     */
    public final TouchEventData touchData = new TouchEventData(0f, 0f, 0f, 7);
    public boolean running;
    public boolean finished;
    public final WallpaperConfig config;
    public AnimationConfig touchAnimation;
    public Direction lastDirection;
    public Direction currentDirection;

    /**
     * NONE returns the stored touchAnimation. applyDirection overwrites it with the swipe config
     * after a LEFT or RIGHT, so a later NONE keeps that swipe animation.
     */
    public final AnimationConfig resolveAnimation() {
        switch (currentDirection) {
            case NONE:
                return touchAnimation;
            case LEFT:
                return config.getSwipe().getOnLeft();
            case RIGHT:
                return config.getSwipe().getOnRight();
        }
        throw new NoWhenBranchMatchedException();
    }

    public AnimationData(WallpaperConfig wallpaperConfig) {
        this.config = wallpaperConfig;
        this.touchAnimation = wallpaperConfig.getOnTouch();
        this.lastDirection = Direction.RIGHT;
        this.currentDirection = Direction.NONE;
    }

    /**
     * Only config is compared, so instances at different frames or directions are equal; hashCode
     * follows the same rule.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, ((AnimationData) obj).config)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.config.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AnimationData(config=");
        sb.append(this.config);
        sb.append(')');
        return sb.toString();
    }
}
