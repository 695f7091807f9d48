package app.wallpaper;

import android.graphics.Bitmap;
import device.filter.FilterConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Class to hold information about a single wallpaper.
 *  @property title string title for the wallpaper
 *  @property serviceName name of the service used by the wallpaper
 *  @property module name of the module containing the wallpaper service
 *  @property thumbnail thumbnail image of the wallpaper
 *  @property isCustomized if wallpaper is customized
 *  @property isSelected if wallpaper is selected for setting
 *  @property shouldDelete if wallpaper should be deleted
 *  @property setIn what target the wallpaper will be set in
 *  @property filterConfig filter configuration
 *  @property downloadStatus download status of the wallpaper module
 */

public final class Wallpaper {
    /**
     * isSelected, shouldDelete, setIn and downloadStatus are mutable yet take part in equals and
     * hashCode; changing them while the object sits in a hash set or as a map key breaks lookup.
     */
    public final String title;
    public final String serviceName;
    public final String module;
    public final Bitmap thumbnail;
    public final boolean isCustomized;
    public boolean isSelected;
    public boolean shouldDelete;
    public WallpaperTarget setIn;
    public final FilterConfig filterConfig;
    public DownloadStatus downloadStatus;

    /**
     * Mask bits follow field order, 1 for title up to 512 for downloadStatus; a set bit keeps
     * source's value and ignores the argument. E.g. mask 991 (1023 minus 32) changes only
     * isSelected.
     */
    public static Wallpaper copy$default(Wallpaper source, String title, String serviceName, String module, Bitmap thumbnail, boolean isCustomized, boolean isSelected, boolean shouldDelete, WallpaperTarget setIn, FilterConfig filterConfig, DownloadStatus downloadStatus, int mask) {
        if ((mask & 1) != 0) {
            title = source.title;
        }

        if ((mask & 2) != 0) {
            serviceName = source.serviceName;
        }

        if ((mask & 4) != 0) {
            module = source.module;
        }

        if ((mask & 8) != 0) {
            thumbnail = source.thumbnail;
        }

        if ((mask & 16) != 0) {
            isCustomized = source.isCustomized;
        }

        if ((mask & 32) != 0) {
            isSelected = source.isSelected;
        }

        if ((mask & 64) != 0) {
            shouldDelete = source.shouldDelete;
        }

        if ((mask & 128) != 0) {
            setIn = source.setIn;
        }

        if ((mask & 256) != 0) {
            filterConfig = source.filterConfig;
        }

        if ((mask & 512) != 0) {
            downloadStatus = source.downloadStatus;
        }

        if (source == null) {
            throw null;
        } else {
            // Same checks as the constructor, applied after the mask has filled in values.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(serviceName, "serviceName");
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
            Intrinsics.checkNotNullParameter(setIn, "setIn");
            Intrinsics.checkNotNullParameter(filterConfig, "filterConfig");
            Intrinsics.checkNotNullParameter(downloadStatus, "downloadStatus");

            return new Wallpaper(title, serviceName, module, thumbnail, isCustomized, isSelected, shouldDelete, setIn, filterConfig, downloadStatus);
        }
    }

    public Wallpaper(String title, String serviceName, String module, Bitmap thumbnail, boolean isCustomized, boolean isSelected, boolean shouldDelete, WallpaperTarget setIn, FilterConfig filterConfig, DownloadStatus downloadStatus) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(setIn, "setIn");
        Intrinsics.checkNotNullParameter(filterConfig, "filterConfig");
        Intrinsics.checkNotNullParameter(downloadStatus, "downloadStatus");

        this.title = title;
        this.serviceName = serviceName;
        this.module = module;
        this.thumbnail = thumbnail;
        this.isCustomized = isCustomized;
        this.isSelected = isSelected;
        this.shouldDelete = shouldDelete;
        this.setIn = setIn;
        this.filterConfig = filterConfig;
        this.downloadStatus = downloadStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Wallpaper)) {
            return false;
        }

        Wallpaper wallpaper = (Wallpaper) o;
        if (!Intrinsics.areEqual(this.title, wallpaper.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceName, wallpaper.serviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, wallpaper.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, wallpaper.thumbnail)) {
            return false;
        }
        if (this.isCustomized != wallpaper.isCustomized) {
            return false;
        }
        if (this.isSelected != wallpaper.isSelected) {
            return false;
        }
        if (this.shouldDelete != wallpaper.shouldDelete) {
            return false;
        }
        if (this.setIn != wallpaper.setIn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterConfig, wallpaper.filterConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadStatus, wallpaper.downloadStatus)) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order, each step times 31, with booleans as 1 or 0; int
        // overflow wraps silently.
        int result = title.hashCode();
        result = result * 31 + serviceName.hashCode();
        result = result * 31 + module.hashCode();
        result = result * 31 + thumbnail.hashCode();
        result = result * 31;
        int flagHash = isCustomized ? 1 : 0;

        result = (result + flagHash) * 31;
        flagHash = isSelected ? 1 : 0;

        result = (result + flagHash) * 31;
        flagHash = shouldDelete ? 1 : 0;

        result = (result + flagHash) * 31 + setIn.hashCode();
        result = result * 31 + filterConfig.hashCode();
        // setIn's enum hash is identity based, so this value differs between processes and must
        // not be persisted.
        return result * 31 + downloadStatus.hashCode();
    }

    @Override
    public String toString() {
        return "Wallpaper(title=" + title + ", serviceName=" + serviceName + ", module=" + module + ", thumbnail=" + thumbnail + ", isCustomized=" + isCustomized + ", isSelected=" + isSelected + ", shouldDelete=" + shouldDelete + ", setIn=" + setIn + ", filterConfig=" + filterConfig + ", downloadStatus=" + downloadStatus + ')';
    }
}
