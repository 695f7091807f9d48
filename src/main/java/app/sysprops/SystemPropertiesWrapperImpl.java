/*
 * Reads Android system properties by calling android.os.SystemProperties.get through a
 * ReflectionInvoker, and parses booleans on top of that. With no invoker, every lookup logs at
 * debug level and yields an empty string, which getBoolean turns into the caller's default.
 */
package app.sysprops;

import android.text.TextUtils;
import android.util.Log;

import app.wallpaper.reflection.ReflectionInvoker;

import kotlin.jvm.internal.Intrinsics;

public final class SystemPropertiesWrapperImpl {
    public final ReflectionInvoker reflectionInvoker;

    public String get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Selects the get overload taking one String, with key passed as its argument.
        Class[] classes = new Class[] { String.class };
        ReflectionInvoker invoker = this.reflectionInvoker;
        if (invoker != null) {
            return invoker.invoke("android.os.SystemProperties", "get", "", classes, key);
        }
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[SystemPropertiesWrapperImpl] Reflection invoker is null");
        }
        return "";
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result;
        Intrinsics.checkNotNullParameter(key, "key");
        String value = get(key);
        // Empty text keeps the default; otherwise Boolean.parseBoolean gives true only for "true"
        // in any letter case, so "1" or "yes" read as false.
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Boolean.parseBoolean(value);
            } catch (NumberFormatException exception) {
                String message = "SystemProperties.getBoolean: " + "Could not parse " + value + " in an boolean value.";
                Log.e("MLW3", "[SystemPropertiesWrapperImpl] " + message);
                result = defaultValue;
            }
        } else {
            result = defaultValue;
        }
        return result;
    }

    public SystemPropertiesWrapperImpl(ReflectionInvoker reflectionInvoker) {
        this.reflectionInvoker = reflectionInvoker;
    }
}
