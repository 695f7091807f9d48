/*
 * Callback registered through NetworkManager.addListener that receives AVAILABLE or LOST.
 */
package app.wallpaper.core;

public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkState networkState);
}
