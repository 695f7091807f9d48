package f.k.i;

/** Stand-in for R8's name of kotlin.coroutines.intrinsics.CoroutineSingletons: the suspension marker. */
public final class a {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a() { }
}
