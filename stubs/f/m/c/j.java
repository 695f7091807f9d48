package f.m.c;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for R8's name of kotlin.jvm.internal.Intrinsics (kotlin-stdlib). */
public final class j {
    public static void d(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void c(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void h(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void b(Object value) { Intrinsics.checkNotNull(value); }
}
