package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public final class HelpAppChecker {

    public static final HelpAppChecker instance = new HelpAppChecker();

    /**
     * True only when the help package is installed and enabled and the first activity matching the
     * feedback intent is exported.
     */
    public final boolean isAvailable(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.motorola.help.ACTION_FEEDBACK");
        intent.putExtra("app_package_name", context.getPackageName());
        // The help app has to be installed and enabled.
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo("com.motorola.help", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MLW3", "[ContextExtension] " + e.getMessage(), e);
            // A missing help package is logged and treated as not installed instead of being
            // thrown to the caller.
            applicationInfo = null;
        }
        boolean isInstalled;
        if (applicationInfo != null) {
            isInstalled = applicationInfo.enabled;
        } else {
            isInstalled = false;
        }
        // The first activity resolving the feedback intent has to be exported.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentCallable;
        if (!activities.isEmpty()) {
            // Only the first match is checked; an empty list means nothing can take the intent.
            isIntentCallable = activities.get(0).activityInfo.exported;
        } else {
            isIntentCallable = false;
        }
        boolean available = false;
        if (isInstalled && isIntentCallable) {
            available = true;
        }
        String tag = "MLW3";
        // Level 3 is Log.DEBUG, so the summary string is built only when debug logging is on for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "[IntentChecker] isAvailable: " + available + " / isInstalled: " + isInstalled + " / isIntentCallable: " + isIntentCallable);
        }
        return available;
    }

}
