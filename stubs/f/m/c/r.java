package f.m.c;

/** Stand-in for R8's name of kotlin.jvm.internal.Reflection: a is getOrCreateKotlinClass. */
public final class r {
    private r() { }

    public static kotlin.reflect.KClass a(Class<?> javaClass) { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass); }
}
