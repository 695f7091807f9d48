/*
 * Declares a single callback, loadModule, taking no arguments and returning nothing.
 */
package app.callback;

public interface Tickable {
    void loadModule();
}
