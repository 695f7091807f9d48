/*
 * Pairs an image source with a watercolor style as an immutable serializable value, equal when the
 * source's path and type and the style all match.
 */
package app.wallpaper;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

/**
 * Class indicating the current parameter set needed by watercolor effect
 * @property imageSource Information for wallpaper image source
 * @property watercolorEffect The wallpaper watercolor effect
 */
public final class WatercolorWallpaperEffect implements Serializable {
    public final ImageSource imageSource;
    public final WatercolorStyle watercolorEffect;

    /**
     * Both arguments are checked before assignment, so neither field is ever null.
     */
    public WatercolorWallpaperEffect(ImageSource imageSource, WatercolorStyle watercolorEffect) {
        Intrinsics.checkNotNullParameter(imageSource, "imageSource");
        Intrinsics.checkNotNullParameter(watercolorEffect, "watercolorEffect");
        this.imageSource = imageSource;
        this.watercolorEffect = watercolorEffect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatercolorWallpaperEffect)) {
            return false;
        }

        WatercolorWallpaperEffect watercolorWallpaperEffect = (WatercolorWallpaperEffect) o;
        if (!Intrinsics.areEqual(this.imageSource, watercolorWallpaperEffect.imageSource)) {
            return false;
        }
        if (this.watercolorEffect != watercolorWallpaperEffect.watercolorEffect) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Adds the style hash to 31 times the source hash; both fields and ImageSource's fields
        // are final, so the hash stays fixed after construction, though enum hashes can differ
        // between processes.
        return watercolorEffect.hashCode() + imageSource.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "WatercolorWallpaperEffect(imageSource=" + imageSource + ", watercolorEffect=" + watercolorEffect + ')';
    }
}
