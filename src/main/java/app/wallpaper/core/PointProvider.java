/*
 * Zero-argument Kotlin function object whose shared INSTANCE hands back a brand-new
 * android.graphics.Point at the origin on every call.
 */
package app.wallpaper.core;

import android.graphics.Point;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PointProvider extends Lambda implements Function0 {

    public static final PointProvider INSTANCE = new PointProvider();

    @Override
    public Object invoke() {
        return new Point();
    }

    public PointProvider() {
        super(0);
    }
}
