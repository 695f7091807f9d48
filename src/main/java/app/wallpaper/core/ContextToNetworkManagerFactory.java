package app.wallpaper.core;

import android.content.Context;

import f.m.b.l;
import f.m.c.i_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor reference handed to NetworkManager.Companion. Each call builds a new manager with a
 * null marker.
 */
public final class ContextToNetworkManagerFactory extends i_2 implements l<Context, NetworkManager> {
    public static final ContextToNetworkManagerFactory INSTANCE = new ContextToNetworkManagerFactory();

    public ContextToNetworkManagerFactory() {
        super(1, NetworkManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override // f.m.b.l
    public final NetworkManager k(Context p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NetworkManager(p0, null);
    }
}
