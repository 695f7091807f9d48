package f;

/** Stand-in for R8's name of kotlin.Unit: a holds Unit.INSTANCE. */
public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private i_2() { }
}
