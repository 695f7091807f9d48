package app.watercolor.viewmodel;

import androidx.lifecycle.LiveData;

import c.p.k0;
import c.p.x;

import bundle.install.BundleStateListener;
import app.wallpaper.Wallpaper;
import app.wallpaper.repository.WallpaperRepository;
import app.wallpaper.core.Event;

import f.i_2;

import java.util.List;

public final class WallpaperListViewModel extends k0 {

    public final WallpaperRepository repository;
    public final BundleStateListener wallpaperManager;

    public final x<Event<Wallpaper>> customizeEvent = new x<>();
    public final x<Event<Wallpaper>> previewEvent = new x<>();
    public final x<Event<Wallpaper>> cancelInstallEvent = new x<>();
    public final x<Event<i_2>> infoEvent = new x<>();

    public x<Boolean> selectionChanged = new x<>();

    public WallpaperListViewModel(WallpaperRepository wallpaperRepository,
                                  BundleStateListener wallpaperManager) {
        repository = wallpaperRepository;
        this.wallpaperManager = wallpaperManager;
    }

    public LiveData<List<Wallpaper>> getAvailableWallpapers() {
        return this.repository.getAvailableWallpapers();
    }


    public LiveData<List<Wallpaper>> getInstalledWallpapers() {
        return this.repository.getInstalledWallpapers();
    }

    /**
     * Routes by the ordinal of the download flow state, so reordering the constants of that enum
     * silently changes which branch runs.
     */
    public void dispatchWallpaper(Wallpaper wallpaper) {
        // Branches on the ordinal of the wallpaper's download flow state
        switch (wallpaper.downloadStatus.state.ordinal()) {
            case 1:
            case 2:
                cancelInstallEvent.j(new Event<>(wallpaper));
                break;
            case 0:
            case 3:
            case 4:
                // States 0, 3 and 4 pass only the wallpaper's module to the manager, not the
                // wallpaper itself.
                wallpaperManager.installWallpaper(wallpaper.module);
                break;
            // Any ordinal outside 0 to 4 lands here and throws, so a new flow state constant needs
            // its own case.
            default:
                throw new RuntimeException("State need to be handled");

        }
    }
}
