package app.wallpaper;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

/**
 * Class indicating the current parameter set needed by wallpaper effect
 * @property imageSource Information for wallpaper image source
 * @property effect The wallpaper effect
 * @property hasHomeSwipe If the effect has a home swipe
 */
public final class WallpaperEffect implements Serializable {
    /**
     * imageSource and hasHomeSwipe are mutable and used in equals and hashCode, so change them
     * only while the object is outside hashed collections; effect is fixed.
     */
    public ImageSource imageSource;
    public final EffectType effect;
    public boolean hasHomeSwipe;

    public WallpaperEffect(ImageSource imageSource, EffectType effect, boolean hasHomeSwipe) {
        Intrinsics.checkNotNullParameter(imageSource, "imageSource");
        Intrinsics.checkNotNullParameter(effect, "effect");
        this.imageSource = imageSource;
        this.effect = effect;
        this.hasHomeSwipe = hasHomeSwipe;
    }

    /** The customization screen's names: the effect, and the home-swipe option that its check box sets. */
    public final EffectType getEffectType() { return effect; }

    public final boolean getOptionChecked() { return hasHomeSwipe; }

    public final void setOptionChecked(boolean checked) { hasHomeSwipe = checked; }

    /** The other version's customization screen calls them type and source. */
    public final EffectType getType() { return effect; }

    public final ImageSource getSource() { return imageSource; }

    public final void setSource(ImageSource source) { imageSource = source; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperEffect)) {
            return false;
        }

        WallpaperEffect wallpaperEffect = (WallpaperEffect) o;
        if (!Intrinsics.areEqual(this.imageSource, wallpaperEffect.imageSource)) {
            return false;
        }
        if (this.effect != wallpaperEffect.effect) {
            return false;
        }
        if (this.hasHomeSwipe != wallpaperEffect.hasHomeSwipe) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // E.g. with hasHomeSwipe true the result is (imageSource hash × 31 + effect hash) × 31 +
        // 1.
        int result = imageSource.hashCode();
        result = result * 31 + effect.hashCode();
        result = result * 31;
        int flagHash = hasHomeSwipe ? 1 : 0;
        return result + flagHash;
    }

    @Override
    public String toString() {
        return "WallpaperEffect(imageSource=" + imageSource + ", effect=" + effect + ", hasHomeSwipe=" + hasHomeSwipe + ')';
    }
}
