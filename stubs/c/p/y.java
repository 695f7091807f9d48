package c.p;

/** Stand-in for R8's name of androidx.lifecycle.Observer, whose onChanged R8 named a. */
public interface y<T> extends androidx.lifecycle.Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) { a(value); }
}
