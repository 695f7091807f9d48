package c.p;

/** Stand-in for R8's name of androidx.lifecycle.ViewModelProvider: b_2 is its Factory, whose create R8 named a. */
public final class n0 {
    private n0() { }

    public interface b_2 extends androidx.lifecycle.ViewModelProvider.Factory {
        <T extends k0> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings("unchecked")
        default <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) { return (T) a((Class) modelClass); }
    }
}
