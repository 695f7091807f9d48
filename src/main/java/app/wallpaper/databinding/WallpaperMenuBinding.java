/*
 * Declares the gallery binding's two shared views as final fields set once in the constructor. The
 * three data setters are left abstract for the subclass. It extends ViewDataBinding directly with
 * 0 local field slots, so no observables are watched.
 */
package app.wallpaper.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.Wallpaper;
import app.watercolor.viewmodel.WallpaperListViewModel;

import java.util.List;

/**
 * The gallery screen's binding (layout activity_wallpaper_menu): the scroll view and the list that
 * new installed tiles scroll into view.
 */
public abstract class WallpaperMenuBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    /**
     * The subclass passes its installed-wallpapers list here.
     */
    public final RecyclerView wallpaperList;

    protected WallpaperMenuBinding(Object bindingComponent, View root, NestedScrollView scrollView,
            RecyclerView wallpaperList) {
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.wallpaperList = wallpaperList;
    }

    public abstract void setViewModel(WallpaperListViewModel viewModel);

    public abstract void setInstalledWallpapers(List<Wallpaper> installedWallpapers);

    public abstract void setAvailableWallpapers(List<Wallpaper> availableWallpapers);
}
