/*
 * Contract for receiving a ScreenEvent and reporting whether it was handled.
 */
package app.wallpaper.event;

public interface EventListener {
    boolean handle(final ScreenEvent event);
}
