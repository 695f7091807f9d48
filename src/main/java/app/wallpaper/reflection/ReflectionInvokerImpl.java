/*
 * Calls a public static method found by name through reflection and returns its result. It returns
 * defaultValue instead when the class lookup, the method lookup or the call fails, or when the
 * result is null. Lookup failures and the listed call exceptions are logged; any other exception
 * is rethrown unchecked.
 */
package app.wallpaper.reflection;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionInvokerImpl implements ReflectionInvoker {
    @Override
    public <T> T invoke(String className, String method, T defaultValue, Class<?>[] parameterTypes, Object... params) {
        Object result = null;
        Class<?> type = null;
        try {
            // On failure type stays null, and both later steps are skipped.
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionInvokerImpl", "Error getting class via reflection", e);
        }
        Method target = null;
        if (type != null) {
            try {
                target = type.getMethod(method, parameterTypes);
            } catch (Exception e) {
                if (!(e instanceof NoSuchMethodException || e instanceof SecurityException)) {
                    // sneakyThrow throws by itself; the throw here only ends the branch for the
                    // compiler.
                    throw sneakyThrow(e);
                }
                Log.e("ReflectionInvokerImpl", "Error getting method via reflection", e);
            }
        }

        if (target != null) {
            try {
                // A null receiver works only for static methods; an instance method raises
                // NullPointerException, which is logged below.
                result = target.invoke(null, params);
            } catch (Exception e) {
                if (!(e instanceof IllegalAccessException || e instanceof InvocationTargetException || e instanceof ClassCastException || e instanceof NullPointerException)) {
                    throw sneakyThrow(e);
                }
                Log.e("ReflectionInvokerImpl", "Error invoking with arguments via reflection: " + method, e);
            }
        }
        // The cast is unchecked, so a result of the wrong type fails at the caller.
        return result != null ? (T) result : defaultValue;
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
