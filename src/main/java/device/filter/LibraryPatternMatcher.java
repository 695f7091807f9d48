package device.filter;

import app.sysprops.SystemPropertiesWrapperImpl;
import app.wallpaper.reflection.ReflectionInvokerImpl;

/**
 * Checks if a system property with the given name exists and is set to true.
 */
public final class LibraryPatternMatcher implements PropertyMatcher {
    @Override
    public boolean matches(String value) {
        // The argument is the property name; a new wrapper is built per call, with false as the
        // default.
        return new SystemPropertiesWrapperImpl(new ReflectionInvokerImpl()).getBoolean(value, false);
    }
}
