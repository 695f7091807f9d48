/*
 * Declares observable installed and available wallpaper lists and download-error events, plus
 * operations that rewrite the installed list's delete mode, selection and home/lock status.
 */
package app.wallpaper.repository;

import androidx.lifecycle.LiveData;

import app.wallpaper.core.Event;
import bundle.install.WallpaperDownloadError;
import app.wallpaper.Wallpaper;

import java.util.List;

public interface WallpaperRepository {
    LiveData<List<Wallpaper>> getAvailableWallpapers();

    LiveData<Event<WallpaperDownloadError>> getDownloadState();

    LiveData<List<Wallpaper>> getInstalledWallpapers();

    void setDeleteMode(boolean enabled);

    void setSelected(boolean selected, Wallpaper wallpaper);

    void clearSelection();

    void refreshStatus();
}
