/*
 * Lists the kinds of failure a module download can report.
 */
package app.wallpaper;

public enum DownloadError {
    INTERNET_UNAVAILABLE,
    INTERNET_INTERRUPTED,
    INSUFFICIENT_STORAGE,
    PERMISSION_DENIED,
    GENERIC,
}
