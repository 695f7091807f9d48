package f.r;

/** Stand-in for R8's name of the kotlin.text.StringsKt facade: a is contains$default. */
public final class d_2 {
    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int mask) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }

    private d_2() { }
}
