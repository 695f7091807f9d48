package f;

/** Stand-in for R8's name of kotlin.Lazy: wraps the Lazy that kotlin.LazyKt.lazy makes. */
public final class b_2<T> implements kotlin.Lazy<T> {
    private final kotlin.Lazy<T> lazy;

    public b_2(kotlin.Lazy<T> lazy) { this.lazy = lazy; }

    @Override
    public T getValue() { return lazy.getValue(); }

    @Override
    public boolean isInitialized() { return lazy.isInitialized(); }
}
