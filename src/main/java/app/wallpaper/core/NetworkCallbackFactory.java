/*
 * Lazy initializer that NetworkManager uses to create its system network callback, linking that
 * callback back to the manager so events reach its listeners.
 */
package app.wallpaper.core;

import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke() call creates a new NetworkStateCallback bound to manager.
 */
public final class NetworkCallbackFactory extends Lambda<ConnectivityManager.NetworkCallback> implements Function0<ConnectivityManager.NetworkCallback> {
    public final NetworkManager manager;

    public NetworkCallbackFactory(NetworkManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final ConnectivityManager.NetworkCallback invoke() {
        return new NetworkStateCallback(this.manager);
    }
}
