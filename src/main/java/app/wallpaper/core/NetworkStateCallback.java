/*
 * Receives default-network events from the system and turns them into NetworkState values for the
 * owning NetworkManager's listeners.
 */
package app.wallpaper.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkManager manager;

    public NetworkStateCallback(NetworkManager manager) {
        this.manager = manager;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[" + "NetworkManager" + "] " + "Network is available. Id: " + network);
        }
        // Listeners get only the state. The Network object is used only in the debug log.
        NetworkManager.notifyListeners(this.manager, NetworkState.AVAILABLE);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[" + "NetworkManager" + "] " + "Network is lost. Id: " + network);
        }
        // Follows the same path as onAvailable, but sends LOST.
        NetworkManager.notifyListeners(this.manager, NetworkState.LOST);
    }
}
