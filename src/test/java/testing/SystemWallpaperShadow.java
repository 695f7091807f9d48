package testing;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The system wallpaper service for tests (use with @Config(shadows = SystemWallpaperShadow.class)):
 * Robolectric 4.18.1's own ShadowWallpaperManager cannot load on SDK 35 (it names
 * android.app.wallpaper.WallpaperDescription). Keeps the home and lock bitmaps, their ids, the
 * current live wallpaper and the last component set.
 */
@Implements(WallpaperManager.class)
public class SystemWallpaperShadow {
    public static final Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private static final Map<Integer, Integer> ids = new HashMap<>();
    public static WallpaperInfo liveWallpaper;
    public static ComponentName component;
    private static int lastId;

    @Resetter
    public static void reset() {
        bitmaps.clear();
        ids.clear();
        liveWallpaper = null;
        component = null;
    }

    @Implementation
    protected int setBitmap(Bitmap image, Rect visibleCropHint, boolean allowBackup, int which) {
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                bitmaps.put(flag, image);
                ids.put(flag, ++lastId);
            }
        }
        return lastId;
    }

    @Implementation
    protected int getWallpaperId(int which) {
        return ids.getOrDefault(which, -1);
    }

    @Implementation
    protected ParcelFileDescriptor getWallpaperFile(int which) throws IOException {
        Bitmap bitmap = bitmaps.get(which);
        if (bitmap == null) return null;
        File file = File.createTempFile("wallpaper", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Implementation
    protected Drawable getDrawable() {
        Bitmap home = bitmaps.get(WallpaperManager.FLAG_SYSTEM);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                home != null ? home : Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return liveWallpaper;
    }

    @Implementation
    protected boolean setWallpaperComponent(ComponentName name) {
        component = name;
        return true;
    }

    @Implementation
    protected void clear(int which) {
        bitmaps.remove(which);
        ids.remove(which);
    }

    @Implementation
    protected void setWallpaperOffsetSteps(float xStep, float yStep) { }

    @Implementation
    protected void setWallpaperOffsets(IBinder windowToken, float xOffset, float yOffset) { }
}
