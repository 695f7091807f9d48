package app.wallpaper.animation;

/**
 * Notified by AnimationManager, whose delayed frame task calls onFrameDue.
 */
public interface AnimationListener {
    void onFrameDue();

    void onSwipe();

}
