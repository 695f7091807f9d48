package device.filter;

import java.util.regex.Pattern;

/**
 * Compares value in {@code Pattern.matches}.
 */
public final class RegexPropertyMatcher implements PropertyMatcher {
    public final String propertyValue;

    public RegexPropertyMatcher(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * @param value The pattern to apply against the property value.
     */
    @Override
    public boolean matches(String value) {
        // The argument is the pattern and the stored value is the input; the whole value must
        // match.
        return Pattern.matches(value, propertyValue);
    }
}
