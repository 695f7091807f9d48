package f.j;

/**
 * Stand-in for R8's name of kotlin.collections.CollectionSystemProperties (gone from the served
 * stdlib): a is brittleContainsOptimizationEnabled, off unless the system property turns it on.
 */
public final class d_2 {
    public static final boolean a = Boolean.getBoolean("kotlin.collections.convert_arg_to_set_in_removeAll");

    private d_2() { }
}
