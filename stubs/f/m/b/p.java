package f.m.b;

/** Stand-in for R8's name of kotlin.jvm.functions.Function2, whose invoke R8 named j. */
public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R j(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) { return j(p1, p2); }
}
