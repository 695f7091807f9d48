package device.filter;

/**
 * Parses given value into a boolean.
 */
public final class BooleanPropertyMatcher implements PropertyMatcher {
    @Override
    public boolean matches(String value) {
        // Ignores the device; true only for "true" in any case, and false for null.
        return Boolean.parseBoolean(value);
    }
}
