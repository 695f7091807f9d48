package g.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stand-in for R8's name of kotlinx.coroutines.Dispatchers: b is Dispatchers.IO. */
public final class m0 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private m0() { }
}
