/*
 * Starts the system's live wallpaper change screen with the given component preset. If the start
 * fails, the error is logged under the MLW3 tag and the calling screen stays as it was.
 */
package gd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

/**
 * Opens the system's live wallpaper preview for a wallpaper service, where the user sets it.
 */
public final class AOSPLiveWallpaperPreviewHelper {
    public static void openPreview(Activity activity, ComponentName component) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
        // Catching Exception also covers ActivityNotFoundException, thrown when nothing on the
        // device handles the action.
        try {
            activity.startActivity(intent);
        } catch (Exception error) {
            Log.e("MLW3", "[AOSPLiveWallpaperPreviewHelper] Error when launching AOSP preview", error);
        }
    }
}
