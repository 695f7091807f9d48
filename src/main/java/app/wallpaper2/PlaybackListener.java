package app.wallpaper2;

/**
 * Told when the next animation frame is due and when the user has swiped.
 */
public interface PlaybackListener {
    void onFrameDue();

    void onSwipe();

}
