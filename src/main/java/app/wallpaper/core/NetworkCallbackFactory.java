package app.wallpaper.core;

import android.net.ConnectivityManager;

import f.m.b.a;
import f.m.c.k;

/**
 * Each d() call creates a new NetworkStateCallback bound to manager.
 */
public final class NetworkCallbackFactory extends k implements a<ConnectivityManager.NetworkCallback> {
    public final NetworkManager manager;

    public NetworkCallbackFactory(NetworkManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override // f.m.b.a
    public final ConnectivityManager.NetworkCallback d() {
        return new NetworkStateCallback(this.manager);
    }
}
