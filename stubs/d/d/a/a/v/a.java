package d.d.a.a.v;

import android.app.Application;

/** Stand-in for R8's name of com.google.android.material.color.DynamicColors. */
public final class a {
    public static void a(Application application) { com.google.android.material.color.DynamicColors.applyToActivitiesIfAvailable(application); }

    private a() { }
}
