/*
 * A RecyclerView ListAdapter for wallpaper tiles whose single ViewType, fixed at construction,
 * decides the layout of every row. Installed tiles get the click and long-click listeners;
 * available tiles get only the click listener. DiffUtil matches rows by serviceName and rebinds
 * them when the Wallpaper objects are no longer equal. Listeners start as the shared no-op lambdas
 * and are read when each holder is created, so setItemClickListener must run before rows are
 * created to reach every row.
 */
package app.wallpaper.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.trampoline.BaseViewHolder;
import app.wallpaper.Wallpaper;
import app.wallpaper.databinding.WallpaperTileAvailableBinding;
import app.wallpaper.databinding.WallpaperTileInstalledBinding;
import app.wallpaper.menu.item.WallpaperProgressViewHolder;
import app.wallpaper.menu.item.WallpaperViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperListAdapter extends ListAdapter {
    /**
     * Chosen once per adapter; onCreateViewHolder switches on it rather than on its viewType
     * argument.
     */
    public final ViewType type;
    /**
     * Copied into each holder at creation; replacing it later leaves existing holders with the
     * listener they already hold.
     */
    public Function2<? super View, ? super Wallpaper, ?> itemClickListener;
    public Function1<? super Wallpaper, ?> itemLongClickListener;

    public static final class WallpaperDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Wallpaper oldWallpaper = (Wallpaper) oldItem;
            Wallpaper newWallpaper = (Wallpaper) newItem;
            Intrinsics.checkNotNullParameter(oldWallpaper, "oldItem");
            Intrinsics.checkNotNullParameter(newWallpaper, "newItem");
            // Content equality is the Wallpaper's own equals, so any difference it detects makes
            // DiffUtil rebind that row.
            return Intrinsics.areEqual(oldWallpaper, newWallpaper);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Wallpaper oldWallpaper = (Wallpaper) oldItem;
            Wallpaper newWallpaper = (Wallpaper) newItem;
            Intrinsics.checkNotNullParameter(oldWallpaper, "oldItem");
            Intrinsics.checkNotNullParameter(newWallpaper, "newItem");
            // Identity is serviceName alone: a wallpaper that keeps its serviceName but changes
            // other fields stays the same row and is rebound, not removed and reinserted.
            return Intrinsics.areEqual(oldWallpaper.serviceName, newWallpaper.serviceName);
        }
    }

    public enum ViewType {
        WALLPAPER_INSTALLED,
        WALLPAPER_AVAILABLE
    }

    public WallpaperListAdapter(ViewType viewType) {
        super(new WallpaperDiffCallback());
        Intrinsics.checkNotNullParameter(viewType, "type");
        this.type = viewType;
        this.itemClickListener = DefaultItemClickLambda.INSTANCE;
        this.itemLongClickListener = DefaultItemLongClickLambda.INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;
        // By declaration order, ordinal 0 is WALLPAPER_INSTALLED and 1 is WALLPAPER_AVAILABLE; any
        // other value throws NoWhenBranchMatchedException.
        switch (this.type.ordinal()) {
            case 0:
                WallpaperTileInstalledBinding installedBinding = WallpaperTileInstalledBinding.inflate(inflater);
                Intrinsics.checkNotNullExpressionValue(installedBinding, "inflate(inflater)");
                Function2<? super View, ? super Wallpaper, ?> clickListener = this.itemClickListener;
                Function1<? super Wallpaper, ?> longClickListener = this.itemLongClickListener;
                viewHolder = new WallpaperViewHolder(installedBinding, clickListener, longClickListener);
                break;
            case 1:
                WallpaperTileAvailableBinding availableBinding = WallpaperTileAvailableBinding.inflate(inflater);
                Intrinsics.checkNotNullExpressionValue(availableBinding, "inflate(inflater)");
                Function2<? super View, ? super Wallpaper, ?> availableClickListener = this.itemClickListener;
                // Available tiles take no long-click listener, so itemLongClickListener has no
                // effect for this type.
                viewHolder = new WallpaperProgressViewHolder(availableBinding, availableClickListener);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }

    public final void setItemClickListener(Function2<? super View, ? super Wallpaper, ?> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "<set-?>");
        this.itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder and so is a BaseViewHolder; getItem
        // reads the currently submitted list at that position.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        baseViewHolder.bind(item);
    }
}
