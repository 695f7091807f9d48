package f.j;

import java.util.List;

/** Stand-in for R8's name of kotlin.collections.EmptyList: d_4 is the empty list. */
public final class k {
    public static final List d_4 = kotlin.collections.CollectionsKt.emptyList();

    private k() { }
}
