/*
 * Zero-argument Kotlin function object whose shared INSTANCE returns a fresh
 * android.graphics.Point at the origin each time it is invoked.
 */
package app.wallpaper.core;

import android.graphics.Point;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SizePointProvider extends Lambda implements Function0 {

    public static final SizePointProvider INSTANCE = new SizePointProvider();

    public SizePointProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Point();
    }
}
