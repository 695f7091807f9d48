package device.filter;

/**
 * PropertyMatcher is used for checking if a device specific value matches a given value.
 *
 * The device property is retrieved differently based on what the property represents. For this we
 * need multiple matchers targeting different device environments.
 */
public interface PropertyMatcher {

    /**
     * Returns whether a given property matches the expected value.
     */
    boolean matches(String value);
}
