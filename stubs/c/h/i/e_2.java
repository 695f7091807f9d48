package c.h.i;

import android.content.Context;

/** Stand-in for R8's name of androidx.core.os.UserManagerCompat. */
public final class e_2 {
    public static boolean a(Context context) { return androidx.core.os.UserManagerCompat.isUserUnlocked(context); }

    private e_2() { }
}
