package app.wallpaper2;

/**
 * Receives requests to step to the next or previous item.
 */
public interface PlaybackListener {
    void onNext();

    void onPrevious();

}
