package c.s

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import kotlinx.coroutines.CoroutineScope

class x<R>(
    @JvmField val database: RoomDatabase,
    @JvmField val block: suspend () -> R
) {
    // Runs the block in a database transaction while holding a reference on the scope's transaction element.
    suspend operator fun invoke(scope: CoroutineScope): R {

        val transactionElement = scope.coroutineContext[TransactionElement.Key]!!

        // Counted before beginTransaction and released in the outer finally, so the reference
        // drops even when beginTransaction or block throws.
        transactionElement.referenceCount.incrementAndGet()
        return try {
            database.beginTransaction()
            try {
                val result = block()
                // Reached only when block returns normally; on an exception endTransaction runs
                // without this, so the transaction is rolled back.
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
        } finally {
            transactionElement.release()
        }
    }
}
