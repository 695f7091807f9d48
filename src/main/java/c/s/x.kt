package c.s

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import kotlinx.coroutines.CoroutineScope

class x<R>(
    @JvmField val j: RoomDatabase,
    @JvmField val k: suspend () -> R
) {
    // Runs the block in a database transaction while holding a reference on the scope's transaction element.
    suspend operator fun invoke(scope: CoroutineScope): R {

        val transactionElement = scope.coroutineContext[TransactionElement.Key]!!

        // Counted before beginTransaction and released in the outer finally, so the reference
        // drops even when beginTransaction or k throws.
        transactionElement.referenceCount.incrementAndGet()
        return try {
            j.beginTransaction()
            try {
                val result = k()
                // Reached only when k returns normally; on an exception endTransaction runs
                // without this, so the transaction is rolled back.
                j.setTransactionSuccessful()
                result
            } finally {
                j.endTransaction()
            }
        } finally {
            transactionElement.release()
        }
    }
}
