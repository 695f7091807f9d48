/*
 * Replaces the static SplitInstallManagerFactory.create, so every manager the app asks for comes
 * from PlayStoreSplitInstallManager.create with the same context.
 */
package testing;

import android.content.Context;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import host.PlayStoreSplitInstallManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Play Store under Robolectric (registered in robolectric.properties): where the app gets its
 * SplitInstallManager from Play Core, it gets the store stand-in, host.PlayStoreSplitInstallManager.
 */
@Implements(className = "com.google.android.play.core.splitinstall.SplitInstallManagerFactory")
public class PlayStoreShadow {
    @Implementation
    public static SplitInstallManager create(Context context) {
        // AppTestRunner calls PlayStoreSplitInstallManager.reset after each test.
        return PlayStoreSplitInstallManager.create(context);
    }
}
