package d.b.a.a;

import android.util.Log;

/** Stand-in for R8's outline class: string-building helpers that R8 pulled out of the app's code. */
public final class a {
    public static StringBuilder d(String s) { return new StringBuilder().append(s); }
    public static StringBuilder c(char c, String s1, String s2) { return new StringBuilder().append(c).append(s1).append(s2); }
    public static String b(char c, String s1, String s2, String s3) { return c + s1 + s2 + s3; }
    public static void h(char c, String s1, String s2, String msg, String tag) { Log.d(tag, c + s1 + s2 + msg); }

    private a() { }
}
