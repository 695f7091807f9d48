package device.filter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Filters modules based on device properties.
 *
 * It is used to determine which modules are compatible with the current device.
 *
 */
 public final class DeviceFilter implements Predicate<FilterConfig> {
    /**
     * A map from property names to matchers that check whether the device currently satisfies the
     * property.
     */
    public final HashMap<String, PropertyMatcher> propertyMatchers;

    /**
     * The map is stored as given, so later changes to it affect filtering.
     */
    public DeviceFilter(HashMap<String, PropertyMatcher> propertyMatchers) {
        this.propertyMatchers = propertyMatchers;
    }

    /**
     * Checks whether the current device satisfies the config in the filterConfig instance.
     *
     * @param filterConfig The config containing values to filter on.
     * @return Returns true if the the properties of the current device match the provided config.
     */
    @Override
    public boolean test(FilterConfig filterConfig) {
        // If a given include has no rules, it matches everything.
        return (filterConfig.getIncludes().isEmpty() || this.anyEntryMatches(filterConfig.getIncludes()))
                && !this.anyEntryMatches(filterConfig.getExcludes());
    }

    /**
     * Checks whether any (key, values) pair in the map applies to the current device properties.
     */
    public final boolean anyEntryMatches(Map<String, ? extends Set<String>> map) {
        // An empty map matches nothing, so empty excludes never reject a config.
        if (map.isEmpty()) {
            return false;
        }

        // Entries are ORed, and so are values. For {"feature": {"a", "b"}}, "b" matching alone is
        // enough.
        for (Map.Entry<String, ? extends Set<String>> entry : map.entrySet()) {
            String propertyName = entry.getKey();
            // Does the current property's value apply to any of the device's current properties?
            boolean propMatch = false;
            for (String value : entry.getValue()) {
                PropertyMatcher propertyMatcher = propertyMatchers.get(propertyName);
                // A property name without a registered matcher never matches, whatever its values;
                // an empty value set never matches either.
                if (propertyMatcher != null) {
                    if (propertyMatcher.matches(value)) {
                        propMatch = true;
                        break;
                    }
                }
            }
            if (propMatch) {
                return true;
            }
        }
        return false;
    }
}
