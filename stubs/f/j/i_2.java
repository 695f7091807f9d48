package f.j;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for R8's merged kotlin.collections facade (CollectionsKt + MapsKt). */
public final class i_2 {
    public static <T> Set<T> j(Iterable<? extends T> iterable) { return kotlin.collections.CollectionsKt.toSet(iterable); }

    public static <T> HashSet<T> f(Iterable<? extends T> iterable) { return kotlin.collections.CollectionsKt.toHashSet(iterable); }

    public static <T> List<T> g(Iterable<? extends T> iterable) { return kotlin.collections.CollectionsKt.toList(iterable); }

    @SafeVarargs
    public static <K, V> Map<K, V> d(kotlin.Pair<? extends K, ? extends V>... pairs) { return kotlin.collections.MapsKt.mapOf(pairs); }

    private i_2() { }
}
