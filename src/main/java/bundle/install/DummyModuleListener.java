/*
 * Default handler for both module-installed and module-uninstalled events in the manager until a
 * real one is set; it only writes a debug log line and returns Unit.
 */
package bundle.install;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DummyModuleListener extends Lambda<Unit> implements Function1<String, Unit> {
    public static final DummyModuleListener INSTANCE = new DummyModuleListener();

    public DummyModuleListener() {
        // Arity 1 for the single module argument.
        super(1);
    }

    @Override
    public Unit invoke(String module) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WallpaperBundleManagerImpl] dummyModuleListener: no onModule function registered");
        }

        return Unit.INSTANCE;
    }
}
