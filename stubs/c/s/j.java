package c.s;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/** Stand-in for R8's name of androidx.room.CoroutinesRoom (room-ktx): the two execute forms. */
public class j {
    public static <R> Object b(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }

    public static <R> Object a(RoomDatabase db, boolean inTransaction, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, signal, callable, continuation);
    }

    protected j() { }
}
