/*
 * Contract for checking current internet access and registering network state listeners.
 */
package app.wallpaper.core;

public interface ConnectivityChecker {
    void addListener(NetworkStateListener networkStateListener);

    boolean isInternetAvailable();
}
