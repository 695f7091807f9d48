package f.m.c;

/**
 * Stand-in for R8's name of kotlin.jvm.internal.FunctionReferenceImpl: the base of the app's
 * function-reference classes, which keeps the arity and what is referenced. As with f.m.c.k, each
 * subclass names its own FunctionN interface.
 */
public abstract class i_2 implements java.io.Serializable {
    private final int arity;
    public final Class owner;
    public final String name;

    public i_2(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
    }

    public int getArity() { return arity; }
}
