/*
 * Data-binding class for a wallpaper thumbnail tile. The constructor receives the views found by
 * mapBindings, and executeBindings pushes the current Wallpaper into them. setWallpaper and
 * invalidateAll set bits in dirtyFlags under the object lock and request a rebind. executeBindings
 * then takes and clears those bits, works out the two button visibilities and the content
 * description, and applies them. hasPendingBindings reports whether any bits are still waiting.
 */
package app.wallpaper.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.livewallpaper3.R;

import app.wallpaper.Wallpaper;
import app.wallpaper.WallpaperTarget;
import app.util.BindingAdapters;

/**
 * Binds one Wallpaper to a thumbnail tile: the image, its content description, and whether the
 * check and uncheck delete buttons show.
 */
public class WallpaperThumbnailBinding extends WallpaperTileInstalledBinding {

    /**
     * Places these three views at slots 4, 5 and 6 of the seven-slot array mapBindings returns;
     * the constructor's casts read the same slots.
     */
    public static final SparseIntArray VIEW_INDEX_MAP =
        new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.wallpaper_thumbnail_container, 4);
        VIEW_INDEX_MAP.put(R.id.customize_icon, 5);
        VIEW_INDEX_MAP.put(R.id.remove_icon, 6);
    }

    /**
     * Starts with every bit set until the constructor replaces it with 2L; any nonzero value means
     * a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public WallpaperThumbnailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7/*numBindings*/, null, VIEW_INDEX_MAP));
    }

    private WallpaperThumbnailBinding(
        androidx.databinding.DataBindingComponent bindingComponent, 
        View view,
        Object[] objects
    ) {

        // Each slot is cast to the view type the superclass constructor expects at that position,
        // so these slot numbers and VIEW_INDEX_MAP must stay in step.
        super(
            bindingComponent, 
            view,
            0, 
            (ImageView)objects[2],
            (ImageView)objects[5],
            (ConstraintLayout)objects[0],
            (ImageView)objects[6],
            (ImageView)objects[3],
            (ShapeableImageView)objects[1],
            (MaterialCardView)objects[4]);


        // The tags used to locate these views are cleared once they are mapped, and setRootTag
        // then links the root view to this binding.
        uncheckDeleteButton.setTag(null);
        rootLayout.setTag(null);
        checkDeleteButton.setTag(null);
        thumbnail.setTag(null);
        setRootTag(view);
        // invalidate all bindings
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // dirty flag 0x1: wallpaper changed, 0x2: everything invalidated
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset in one locked step, so a setWallpaper arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean wallpaperShouldDelete = false;
        boolean wallpaperIsSelected = false;
        String wallpaperTitle = null;
        Bitmap wallpaperThumbnail = null;
        boolean wallpaperSetInIsNotSet = false;
        String thumbnailContentDescription = null;
        int uncheckDeleteButtonVisibility = 0;
        int checkDeleteButtonVisibility = 0;
        // Read once, so the whole pass works on a single Wallpaper even if setWallpaper replaces
        // it meanwhile.
        Wallpaper wallpaper = this.mWallpaper;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null wallpaper both flags stay false and the title stays null, so both delete
            // buttons end up GONE.
            if (wallpaper != null) {
                wallpaperIsSelected = wallpaper.isSelected;
                wallpaperShouldDelete = wallpaper.shouldDelete;
                wallpaperTitle = wallpaper.title;
                wallpaperThumbnail = wallpaper.thumbnail;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (wallpaperIsSelected) {
                    // Bits 0x10 and 0x20 record isSelected, and 0x40 and 0x80 record shouldDelete,
                    // so later steps can test them as a mask.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (wallpaperShouldDelete) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The title is formatted into the installed-wallpaper string; a null wallpaper passes
            // a null title.
            thumbnailContentDescription = thumbnail.getResources().getString(R.string.installed_wallpaper_description, new Object[]{wallpaperTitle});
        }
        // 0xa0 is 0x20 | 0x80, so setIn is read only when the wallpaper is selected or marked for
        // delete. For example, selected and not deleting gives 0x1 | 0x20 | 0x40 = 0x61, and 0x61
        // & 0xa0 = 0x20.
        if (((dirtyFlags & 0xa0L) != 0)) {

            wallpaperSetInIsNotSet = ((wallpaper) != null ? wallpaper.setIn : null) == WallpaperTarget.NOT_SET;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An icon shows only while its wallpaper flag is true and setIn equals NOT_SET; for
            // example, selected with setIn NOT_SET shows the uncheck button, and any other target
            // hides it.
            boolean uncheckDeleteButtonVisible = wallpaperIsSelected ? wallpaperSetInIsNotSet : false;
            boolean checkDeleteButtonVisible = wallpaperShouldDelete ? wallpaperSetInIsNotSet : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (uncheckDeleteButtonVisible) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (checkDeleteButtonVisible) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            uncheckDeleteButtonVisibility = uncheckDeleteButtonVisible ? View.VISIBLE : View.GONE;
            checkDeleteButtonVisibility = checkDeleteButtonVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are changed only when bit 0x1 or 0x2 was set, so a pass with nothing pending
            // leaves them as they are.
            this.uncheckDeleteButton.setVisibility(uncheckDeleteButtonVisibility);
            this.checkDeleteButton.setVisibility(checkDeleteButtonVisibility);
            BindingAdapters.setThumbnail(thumbnail, wallpaperThumbnail);
            if(getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(thumbnailContentDescription);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is accepted, the same id setWallpaper reports through
        // notifyPropertyChanged. Any other id returns false, telling the caller nothing was bound.
        if (variableId != 4) {
            return false;
        }
        setWallpaper((Wallpaper) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void setWallpaper(Wallpaper wallpaper) {
        // mWallpaper is stored before the flag is raised; executeBindings takes the flags and then
        // reads mWallpaper, so the next pass sees the new value.
        this.mWallpaper = wallpaper;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
