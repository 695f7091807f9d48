package f.m.c;

/** Stand-in for R8's name of kotlin.jvm.internal.DefaultConstructorMarker; only ever passed as null. */
public final class f_2 {
    private f_2() { }
}
