package app.wallpaper;

/**
 *  The type of image source
 *
 *  @property MEM image held in memory
 *  @property URI image referred to by URI
 *  @property FILE image stored on disk
 */

public enum ImageSourceType {
    /**
     * Tells how ImageSource.path locates the image.
     */
    MEM,
    URI,
    FILE,
}
