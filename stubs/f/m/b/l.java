package f.m.b;

/** Stand-in for R8's name of kotlin.jvm.functions.Function1, whose invoke R8 named k. */
public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R k(P1 p1);

    @Override
    default R invoke(P1 p1) { return k(p1); }
}
