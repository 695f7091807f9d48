package app.wallpaper.core;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.IBinder;

/**
 * Common surface for a wallpaper source: apply it by bitmap or by component, and control preview
 * and visibility.
 */
public interface WallpaperController {

    /**
     * onResult receives a Boolean outcome. destination selects home, lock or both.
     */
    Object applyBitmap(Bitmap bitmap, WallpaperDestination destination, f.m.b.l<? super Boolean, f.i_2> onResult, f.k.d_2<? super f.i_2> continuation);

    Object applyComponent(ComponentName componentName, WallpaperDestination destination, IBinder token, f.m.b.l<? super Boolean, f.i_2> onResult, f.k.d_2<? super f.i_2> continuation);

    Bitmap captureBitmap(boolean enabled);

    String getName();

    WallpaperInfo getWallpaperInfo2();

    boolean isActive();

    boolean isLive();

    void setPreviewMode(boolean enabled);

    void setVisible(boolean visible);

    WallpaperType getPreview(boolean enabled);
}
