package c.p;

/** Stand-in for R8's name of androidx.lifecycle.ViewModelProvider. */
public final class n0 {
    private n0() { }

    /** ViewModelProvider.Factory, whose create R8 named a. */
    public interface b_2 extends androidx.lifecycle.ViewModelProvider.Factory {
        <T extends k0> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        default <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) { return (T) a((Class) modelClass); }
    }
}
