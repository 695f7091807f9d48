/*
 * Kotlin function reference to the AppContainer constructor: INSTANCE turns a Context argument
 * into a new AppContainer on every invoke.
 */
package app.wallpaper.core;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeInstanceCreator extends FunctionReferenceImpl implements Function1 {

    public static final ThemeInstanceCreator INSTANCE = new ThemeInstanceCreator();

    @Override
    public Object invoke(Object argument) {
        Context context = (Context) argument;
        Intrinsics.checkNotNullParameter(context, "p0");
        return new AppContainer(context);
    }

    public ThemeInstanceCreator() {
        // Arity 1, plus the owner class, member name and JVM signature that describe the
        // referenced constructor.
        super(1, AppContainer.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
