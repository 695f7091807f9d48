package app.wallpaper.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor reference handed to NetworkManager.Companion. Each call builds a new manager with a
 * null marker.
 */
public final class ContextToNetworkManagerFactory extends FunctionReferenceImpl implements Function1 {
    public static final ContextToNetworkManagerFactory INSTANCE = new ContextToNetworkManagerFactory();

    public ContextToNetworkManagerFactory() {
        super(1, NetworkManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NetworkManager((Context) p0, null);
    }
}
