package g.a;

/** Stand-in for R8's name of kotlinx.coroutines.Dispatchers: b is Dispatchers.IO. */
public final class m0 {
    public static final kotlinx.coroutines.CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();

    private m0() { }
}
