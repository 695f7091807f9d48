/*
 * The two connectivity changes that NetworkStateCallback reports to listeners.
 */
package app.wallpaper.core;

public enum NetworkState {
    AVAILABLE,
    LOST
}
