/*
 * Swipe direction; the ordinals 0, 1, 2 are matched in AnimationManager.onOffsetChanged.
 */
package app.wallpaper.animation;

public enum Direction {
    NONE,
    LEFT,
    RIGHT
}
