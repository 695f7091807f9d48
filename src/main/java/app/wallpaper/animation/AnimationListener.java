package app.wallpaper.animation;

/**
 * Notified by AnimationManager, whose delayed frame task calls onNext.
 */
public interface AnimationListener {
    void onNext();

    void onPrevious();

}
