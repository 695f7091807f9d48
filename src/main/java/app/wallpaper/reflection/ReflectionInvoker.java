/*
 * Calls a static method by class and method name, with a fallback value.
 */
package app.wallpaper.reflection;

public interface ReflectionInvoker {
    <T> T invoke(String className, String method, T defaultValue, Class<?>[] parameterTypes, Object... params);
}
