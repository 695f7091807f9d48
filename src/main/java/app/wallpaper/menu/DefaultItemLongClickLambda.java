/*
 * A no-op long-click listener, shared through INSTANCE, that the wallpaper list adapter starts
 * with; it only checks that its wallpaper argument is non-null and returns Unit.
 */
package app.wallpaper.menu;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultItemLongClickLambda extends Lambda implements Function1 {
    public static final DefaultItemLongClickLambda INSTANCE = new DefaultItemLongClickLambda();

    public DefaultItemLongClickLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object wallpaper) {
        Intrinsics.checkNotNullParameter((Wallpaper) wallpaper, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
