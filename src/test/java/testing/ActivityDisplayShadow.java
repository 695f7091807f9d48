/*
 * Replaces ContextImpl.getDisplay for every context in a test that lists this shadow. Code that
 * asks any context for its display then gets Robolectric's default display instead of being
 * refused.
 */
package testing;

import android.view.Display;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The display of an activity's context (use with @Config(shadows = ActivityDisplayShadow.class)):
 * Robolectric's activity contexts are not marked as visual, so ContextImpl.getDisplay refuses
 * them; a device answers with the activity's display, here the default one.
 */
@Implements(className = "android.app.ContextImpl")
public class ActivityDisplayShadow extends ShadowContextImpl {
    @Implementation
    protected Display getDisplay() {
        // No activity has a display of its own here, so every context, whether an activity's or
        // not, shares the one default display.
        return ShadowDisplay.getDefaultDisplay();
    }
}
