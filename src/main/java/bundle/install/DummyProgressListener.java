/*
 * Placeholder progress handler the manager starts with and keeps until setProgressHandler is
 * called; it drops the module, status and value, and logs at debug level only.
 */
package bundle.install;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DummyProgressListener extends Lambda<Unit> implements Function3<String, ModuleStatus, Integer, Unit> {
    public static final DummyProgressListener INSTANCE = new DummyProgressListener();

    public DummyProgressListener() {
        // Arity 3 matches the three arguments of invoke.
        super(3);
    }

    @Override
    public Unit invoke(String module, ModuleStatus status, Integer progress) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WallpaperBundleManagerImpl] dummyProgressListener: no onProgress function registered");
        }

        return Unit.INSTANCE;
    }
}
