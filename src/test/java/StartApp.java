/*
 * Boots the application under Robolectric, starts one component chosen by a system property and
 * prints the result as text. start() registers the check-in provider, grants every requested
 * permission, runs the application's onCreate again, builds an intent from -Dextras and falls back
 * to the launcher activity when -Dstart is empty. The component's type decides how it runs:
 * activities are built and set up, libgdx and plain wallpaper services go to their drivers,
 * receivers get a broadcast, and providers are registered. printOutcome then reports toasts, a
 * showing dialog, started activities and services and any wallpaper set.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import host.SystemCheckInProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import testing.AppTestRunner;

/**
 * Starts the app in Robolectric, as the README describes; not a test, and skipped by the plain
 * test run. -Dstart names an activity, service, receiver or provider (default: the launcher
 * activity); -Dextras=key=value,... become the intent's extras ("true"/"false" as booleans, and
 * "action" as the intent's action). It prints what a user would see.
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    private Application app;

    @Test
    public void start() throws Exception {
        // Robolectric's log output goes to stdout, so it appears alongside the printed report.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // Registered before onCreate runs again, so the application's start can reach this
        // authority.
        Robolectric.setupContentProvider(SystemCheckInProvider.class, SystemCheckInProvider.AUTHORITY);
        // A system app's permissions are granted on the device; the application then starts with them.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Robolectric already ran onCreate once. Stopping Koin lets the second onCreate, now with
        // the permissions granted, start Koin again without a duplicate-start error.
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();
        System.out.println("== application " + app.getClass().getName() + " started");
        String start = System.getProperty("start", "");
        Intent intent = new Intent();
        // Pairs are split on commas, so no value can hold a comma. An empty property gives one
        // empty pair, which the check below skips. Example: action=X,debug=true,name=a=b sets
        // action X, a boolean debug of true and the string name "a=b", since only the first '='
        // splits.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // eq is -1 when there is no '=' and 0 when the key is empty; both pairs are dropped.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (key.equals("action")) intent.setAction(value);
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        if (start.isEmpty()) {
            // setPackage keeps the search to this app's own launcher entries.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                // The launcher entry starts disabled; the boot receiver enables it outside PRC.
                System.out.println("== the launcher entry is disabled until boot enables it; starting it anyway");
                found = app.getPackageManager().queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS);
            }
            // An activity-alias entry resolves to its targetActivity, the class that can be
            // loaded; any other entry's own name is the class. Only the first match is used.
            start = found.get(0).activityInfo.targetActivity != null ? found.get(0).activityInfo.targetActivity : found.get(0).activityInfo.name;
        }
        // Class.forName throws if the name is not a class on the test classpath, which ends the
        // run.
        Class<?> component = Class.forName(start);
        intent.setClassName(app, start);
        if (Activity.class.isAssignableFrom(component)) {
            // setup() drives create, start, post-create, resume and visible. An activity that
            // finishes itself along the way is still printed, marked as finished.
            Activity activity = Robolectric.buildActivity(component.asSubclass(Activity.class), intent).setup().get();
            // Drains the main looper so that work posted during startup runs before the views are
            // printed.
            idle();
            System.out.println("== activity " + start + (activity.isFinishing() ? " (finished)" : ""));
            printViews(activity.getWindow().getDecorView(), "  ");
        } else if (app.wallpaper.libgdx.GdxWallpaperService.class.isAssignableFrom(component)) {
            testing.GdxDriver.start(component.asSubclass(app.wallpaper.libgdx.GdxWallpaperService.class));
        } else if (WallpaperService.class.isAssignableFrom(component)) {
            testing.WallpaperDriver.start(component.asSubclass(WallpaperService.class));
        } else if (BroadcastReceiver.class.isAssignableFrom(component)) {
            // As the system delivers it: the manifest decides whether the receiver gets it.
            System.out.println("== broadcast " + intent.getAction() + " to " + start);
            app.sendBroadcast(intent);
            // Gives off-main-thread work half a second before the main looper is drained.
            Thread.sleep(500);
            idle();
        } else if (ContentProvider.class.isAssignableFrom(component)) {
            // The authority is "<package>.provider" when the package manager resolves a provider
            // there, and otherwise the class name.
            String authority = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".provider", 0) != null ? app.getPackageName() + ".provider" : start;
            Robolectric.setupContentProvider(component.asSubclass(ContentProvider.class), authority);
            System.out.println("== provider " + start + " at content://" + authority);
        } else {
            System.out.println("== " + start + " is no component this launcher knows");
        }
        printOutcome();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printOutcome() {
        // Only the latest toast's text is printed, even when several were shown.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was already dismissed is skipped; only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        Intent started;
        // Each call pops the next recorded start, so the loop empties the queue and lists every
        // start in order.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("== started activity: " + started + " extras " + started.getExtras());
        }
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("== started service: " + started);
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        // Non-null only when a live wallpaper is set.
        if (wallpaperManager.getWallpaperInfo() != null) {
            System.out.println("== live wallpaper set: " + wallpaperManager.getWallpaperInfo().getComponent());
        }
        // FLAG_SYSTEM is home and FLAG_LOCK is lock; a non-null file for a flag means a bitmap
        // wallpaper is set there.
        for (int which : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if (wallpaperManager.getWallpaperFile(which) != null) {
                System.out.println("== wallpaper bitmap set for " + (which == WallpaperManager.FLAG_SYSTEM ? "home" : "lock"));
            }
        }
    }

    private void printViews(View view, String indent) {
        // A view that isn't VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID) {
            try {
                // The id's resource entry name, which is the name used in the layout.
                line.append(app.getResources().getResourceEntryName(view.getId())).append(' ');
            } catch (RuntimeException ignored) {
                // an id generated at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? "[checked] " : "[unchecked] ");
        if (!view.isEnabled()) line.append("[disabled] ");
        // Only views with something to show get a line, but the children of every visible group
        // are still walked, one indent deeper.
        if (line.length() > 0) System.out.println(indent + view.getClass().getSimpleName() + ": " + line.toString().trim());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printViews(group.getChildAt(i), indent + "  ");
        }
    }
}
