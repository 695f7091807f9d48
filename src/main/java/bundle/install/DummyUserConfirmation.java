/*
 * Stands in as the installer's user-confirmation callback: it takes the split install manager and
 * the session state, ignores both, logs a warning and returns Unit.
 */
package bundle.install;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Fallback user confirmation that only logs a warning.
 */
public final class DummyUserConfirmation extends Lambda implements Function2 {
    public static final DummyUserConfirmation INSTANCE = new DummyUserConfirmation();

    public DummyUserConfirmation() {
        super(2);
    }

    @Override
    public Object invoke(Object splitInstallManager, Object sessionState) {
        Log.w("MLW3", "[BundleInstaller] dummyUserConfirmation: no userConfirmation function registered");
        return Unit.INSTANCE;
    }
}
