package device.filter;

/**
 * Evaluates whether an object meets the predicate.
 *
 * @param T the type the predicate works on.
 */
public interface Predicate<T> {

    /**
     * Evaluates the given object and returns whether it meets the predicate or not.
     *
     * @param obj The object to evaluate.
     *
     * @return Returns true if {@code obj} meets the predicate.
     */
    boolean test(T obj);
}
