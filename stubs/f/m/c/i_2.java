package f.m.c;

/** Stand-in for R8's name of kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib). */
public abstract class i_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public i_2(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }
}
