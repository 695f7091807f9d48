/*
 * Lazily builds a single instance of T from an argument of type A, guarding creation with the
 * holder's own monitor.
 */
package app.wallpaper.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {

    public final Function1<A, T> creatorFunction;

    /**
     * volatile so a thread taking the unlocked fast path sees a fully published instance.
     */
    public volatile T instance;

    public SingletonHolder(Function1<? super A, ? extends T> instanceCreator) {
        Intrinsics.checkNotNullParameter(instanceCreator, "instanceCreator");
        this.creatorFunction = (Function1<A, T>) instanceCreator;
    }

    // Double-checked locking so the creator runs at most once.
    public final T getInstance(A argument) {
        T current = this.instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            current = this.instance;
            if (current == null) {
                // If the creator returns null the slot stays empty and the next call runs it
                // again; after a non-null result, later arguments are ignored.
                current = creatorFunction.invoke(argument);
                this.instance = current;
            }
        }
        return current;
    }
}
