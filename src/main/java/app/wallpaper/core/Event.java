/*
 * Wraps a value with a handled flag so that a consumer processes it only once.
 */
package app.wallpaper.core;

public class Event<T> {
    public final T content;
    public boolean handled;

    public Event(T t) {
        this.content = t;
    }
}
