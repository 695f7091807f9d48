/*
 * Resolves views by id into a three-slot array and splits them between this class and
 * WallpaperMenuBinding. The view model and the two wallpaper lists are only stored in fields for
 * later reads. Every binding hook is empty or returns false, so nothing is bound, marked dirty or
 * refreshed. Setting a list therefore changes no view.
 */
package app.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;

import app.wallpaper.Wallpaper;
import app.watercolor.viewmodel.WallpaperListViewModel;

import java.util.List;

/**
 * Binding of activity_wallpaper_menu: the installed and available grids. Its variables carry no
 * expressions in the layout; they are kept for the screen.
 */
public class ActivityWallpaperMenuBinding extends WallpaperMenuBinding {
    /**
     * The installed list goes to slot 1 and the available list to slot 2, so 3 slots cover the
     * highest index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.installed_wallpapers_list_view, 1);
        sViewsWithIds.put(R.id.available_wallpapers_list_view, 2);
    }

    public final RecyclerView installedRecycler;
    public final RecyclerView availableRecycler;
    public WallpaperListViewModel mViewModel;
    public List<Wallpaper> mInstalledWallpapers;
    public List<Wallpaper> mAvailableWallpapers;

    public ActivityWallpaperMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityWallpaperMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not filled from the id table. Slot 1 serves as both the base class's
        // wallpaperList and installedRecycler, so they are one view.
        super(bindingComponent, root, (NestedScrollView) bindings[0], (RecyclerView) bindings[1]);
        this.installedRecycler = (RecyclerView) bindings[1];
        this.availableRecycler = (RecyclerView) bindings[2];
        setRootTag(root);
    }

    public WallpaperListViewModel getViewModel() { return mViewModel; }

    @Override
    public void setViewModel(WallpaperListViewModel viewModel) { mViewModel = viewModel; }

    @Override
    public void setInstalledWallpapers(List<Wallpaper> installedWallpapers) { mInstalledWallpapers = installedWallpapers; }

    @Override
    public void setAvailableWallpapers(List<Wallpaper> availableWallpapers) { mAvailableWallpapers = availableWallpapers; }

    @Override
    protected void executeBindings() { }

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() { }

    /**
     * Returns false for every id, so a generic setVariable call never reaches the typed setters
     * above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
