/*
 * Tracks internet connectivity. On construction the manager registers a NetworkStateCallback as
 * the default-network callback, and that callback passes AVAILABLE and LOST changes to the
 * listeners added through addListener. isInternetAvailable answers on demand by checking the
 * active network's capabilities. getInstance delegates to a SingletonHolder companion that uses
 * ContextToNetworkManagerFactory to build the instance from a Context.
 */
package app.wallpaper.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkManager implements ConnectivityChecker {
    public static final Companion Companion = new Companion(null);
    public final Lazy connectivityManager;
    /**
     * Listeners are kept in the order they were added and are never removed. A listener added
     * twice is notified once per entry.
     */
    public final List<NetworkStateListener> listeners;
    public final Lazy networkCallback;

    public NetworkManager(Context context, DefaultConstructorMarker marker) {
        this.connectivityManager = LazyKt.lazy(new ConnectivityManagerGetter(context));
        this.listeners = new ArrayList<>();
        // Registration forces both lazies at once, so neither one defers any work. The main-looper
        // Handler makes every onAvailable and onLost, and so every listener call, run on the main
        // thread.
        this.networkCallback = LazyKt.lazy(new NetworkCallbackFactory(this));
        ((ConnectivityManager) this.connectivityManager.getValue()).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this.networkCallback.getValue(), new Handler(Looper.getMainLooper()));
    }

    /**
     * Static so that NetworkStateCallback can reach the listener list. Listeners are called in the
     * order they were added.
     */
    public static final void notifyListeners(NetworkManager manager, NetworkState networkState) {
        for (NetworkStateListener networkStateListener : manager.listeners) {
            networkStateListener.onNetworkStateChanged(networkState);
        }
    }

    @Override // app.wallpaper.core.ConnectivityChecker
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.connectivityManager.getValue();
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // Stays false unless the active network exists, exposes its capabilities and reports both
        // INTERNET and VALIDATED.
        boolean available = false;
        if (activeNetwork == null) {
            // The message strings are built only when debug logging is enabled for the tag.
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[ConnectivityManagerExtension] Active Network is null");
            }
        } else {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[" + "ConnectivityManagerExtension" + "] " + "Active Network Id: " + activeNetwork);
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[" + "ConnectivityManagerExtension" + "] " + "Could not get Network Capabilities from Active Network.");
                }
            } else {
                // INTERNET means the network is set up to reach the internet. VALIDATED means the
                // system has confirmed that it does, so a captive-portal network has the first but
                // not the second.
                boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                boolean isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                // The two checks log separately, so a network that lacks both capabilities writes
                // two messages.
                if (!hasInternet) {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[" + "ConnectivityManagerExtension" + "] " + "Active Network is not an Internet network");
                    }
                }
                if (!isValidated) {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[" + "ConnectivityManagerExtension" + "] " + "Active Network does not have an Internet connection");
                    }
                }
                // For example, a Wi-Fi network that has INTERNET but is not yet VALIDATED yields
                // false here.
                available = hasInternet && isValidated;
            }
        }
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[" + "NetworkManager" + "] " + "isInternetAvailable: " + available);
        }
        return available;
    }

    @Override // app.wallpaper.core.ConnectivityChecker
    public void addListener(NetworkStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    /**
     * Static entry point for callers. The constructor takes a marker argument that it never reads.
     */
    public static NetworkManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Passes ContextToNetworkManagerFactory to SingletonHolder as the function that builds the
     * instance from a Context.
     */
    public static final class Companion extends SingletonHolder<NetworkManager, Context> {
        public Companion(DefaultConstructorMarker marker) {
            super(ContextToNetworkManagerFactory.INSTANCE);
        }
    }
}
