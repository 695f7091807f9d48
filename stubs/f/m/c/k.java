package f.m.c;

/**
 * Stand-in for R8's name of kotlin.jvm.internal.Lambda: the base of the app's lambda classes, which
 * keeps the arity. Each subclass names its own FunctionN interface (f.m.b.a, l or p), so this base
 * names none, and Java lets a subclass give that interface its type arguments.
 */
public abstract class k implements java.io.Serializable {
    private final int arity;

    public k(int arity) { this.arity = arity; }

    public int getArity() { return arity; }
}
