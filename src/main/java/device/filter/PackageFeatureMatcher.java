package device.filter;

import android.content.pm.PackageManager;

/**
 * Checks whether the given packageManager has the feature specified by the argument.
 */
public final class PackageFeatureMatcher implements PropertyMatcher {
    public final PackageManager packageManager;

    public PackageFeatureMatcher(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public boolean matches(String value) {
        // The argument is used as a system feature name and is looked up on every call.
        return packageManager.hasSystemFeature(value);
    }
}
