package app.watercolor.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import bundle.install.BundleStateListener;
import app.wallpaper.Wallpaper;
import app.wallpaper.repository.WallpaperRepository;
import app.wallpaper.core.Event;

import kotlin.Unit;

import java.util.List;

public final class WallpaperListViewModel extends ViewModel {

    public final WallpaperRepository repository;
    public final BundleStateListener wallpaperManager;

    public final MutableLiveData<Event<Wallpaper>> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Event<Wallpaper>> wallpaperResult = new MutableLiveData<>();
    public final MutableLiveData<Event<Wallpaper>> effectEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> errorEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    public WallpaperListViewModel(WallpaperRepository wallpaperRepository,
                                  BundleStateListener wallpaperManager) {
        repository = wallpaperRepository;
        this.wallpaperManager = wallpaperManager;
    }

    public LiveData<List<Wallpaper>> getWallpapers() {
        return this.repository.getAvailableWallpapers();
    }


    public LiveData<List<Wallpaper>> getSavedWallpapers() {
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
                effectEvent.setValue(new Event<>(wallpaper));
                break;
            case 0:
            case 3:
            case 4:
                // States 0, 3 and 4 pass only the wallpaper's module to the manager, not the
                // wallpaper itself.
                wallpaperManager.onModuleNotFound(wallpaper.module);
                break;
            // Any ordinal outside 0 to 4 lands here and throws, so a new flow state constant needs
            // its own case.
            default:
                throw new RuntimeException("State need to be handled");

        }
    }
}
