/*
 * Value pair of a module name and the download error type it hit, with equality, hashing and text
 * built from both fields.
 */
package bundle.install;

import app.wallpaper.DownloadError;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperDownloadError {
    public final String module;
    public final DownloadError type;

    public WallpaperDownloadError(String module, DownloadError type) {
        this.module = module;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof WallpaperDownloadError)) {
            return false;
        }

        WallpaperDownloadError that = (WallpaperDownloadError) other;
        // areEqual lets two null module names count as equal.
        if (!Intrinsics.areEqual(this.module, that.module)) {
            return false;
        }

        return this.type == that.type;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here since each is dereferenced; the module hash is
        // multiplied by 31 and the type hash added.
        return this.type.hashCode() + this.module.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "WallpaperDownloadError(module=" + this.module + ", type=" + this.type + ')';
    }
}
