package d.c.a.k.a;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

/**
 * Stand-in for R8's name of libGDX's AndroidWallpaperListener (gdx-backend-android): the library's
 * calls handed on to the app's overrides under R8's names.
 */
public interface y extends AndroidWallpaperListener {
    void c(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
    void g(boolean isPreview);
    void e(int x, int y);

    @Override default void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) { c(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset); }
    @Override default void previewStateChange(boolean isPreview) { g(isPreview); }
    @Override default void iconDropped(int x, int y) { e(x, y); }
}
