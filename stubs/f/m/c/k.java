package f.m.c;

/** Stand-in for R8's name of kotlin.jvm.internal.Lambda (kotlin-stdlib). */
public abstract class k<R> extends kotlin.jvm.internal.Lambda<R> {
    public k(int arity) { super(arity); }
}
