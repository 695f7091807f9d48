/*
 * A no-op two-argument click listener, shared through INSTANCE, that the wallpaper list adapter
 * installs until a real listener is set.
 */
package app.wallpaper.menu;

import android.view.View;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultItemClickLambda extends Lambda implements Function2 {
    public static final DefaultItemClickLambda INSTANCE = new DefaultItemClickLambda();

    public DefaultItemClickLambda() {
        super(2);
    }

    @Override
    public final Object invoke(Object view, Object wallpaper) {
        // Even as a no-op it rejects a null view or wallpaper.
        Intrinsics.checkNotNullParameter((View) view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((Wallpaper) wallpaper, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
