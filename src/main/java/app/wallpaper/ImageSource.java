/*
 * Identifies a wallpaper image by path and source type, as a serializable value compared and
 * hashed on both fields.
 */
package app.wallpaper;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

/**
 * Class indicating the current wallpaper image source
 *  @property path path for wallpaper image
 *  @property type type of image source
 */
public final class ImageSource implements Serializable {
    public final String path;
    public final ImageSourceType type;

    /**
     * Both arguments are checked before assignment, so a null path or type throws and both fields
     * stay non-null.
     */
    public ImageSource(String path, ImageSourceType type) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        this.path = path;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageSource)) {
            return false;
        }

        ImageSource imageSource = (ImageSource) o;
        if (!Intrinsics.areEqual(path, imageSource.path)) {
            return false;
        }
        if (type != imageSource.type) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Enum hashes are identity-based, so this value can differ between processes even for
        // equal path and type; only equality holds across serialization.
        return type.hashCode() + path.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ImageSource(path=" + path + ", type=" + type + ')';
    }
}
