package f.m.b;

/** Stand-in for R8's name of kotlin.jvm.functions.Function0, whose invoke R8 named d. */
public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R d();

    @Override
    default R invoke() { return d(); }
}
