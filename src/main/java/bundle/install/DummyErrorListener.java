/*
 * Default error handler the manager holds until setFailureHandler replaces it; it ignores the
 * module and error, writes a debug log line when that tag is loggable, and returns Unit.
 */
package bundle.install;

import android.util.Log;

import app.wallpaper.DownloadError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DummyErrorListener extends Lambda<Unit> implements Function2<String, DownloadError, Unit> {
    public static final DummyErrorListener INSTANCE = new DummyErrorListener();

    public DummyErrorListener() {
        // Arity 2 matches the two arguments of invoke.
        super(2);
    }

    @Override
    public Unit invoke(String module, DownloadError downloadError) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WallpaperBundleManagerImpl] dummyErrorListener: no onError function registered");
        }

        return Unit.INSTANCE;
    }
}
