/*
 * Sends check-in data inside one Room transaction. The outer invoke checks permission, gets the
 * database instance and runs the inner sender in withTransaction. The sender logs, passes a
 * repository over that same database to CheckIn.processEvents, and logs and rethrows any failure.
 */
package checkin.setup

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import app.checkin.storage.CheckInRepository
import com.motorola.instrumentation.storage.CheckInDatabase

class EventCheckInCoroutine(val context: Context) {

    class SendCheckInCoroutine(private val context: Context, private val db: CheckInDatabase) {
        suspend operator fun invoke() {
            val tag = CheckIn.TAG
            try {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[$tag] CheckIn started")
                }
                CheckIn.processEvents(context, CheckInRepository(db))
            } catch (error: Throwable) {
                Log.e("MLW3", "[$tag] Error on try to send CheckIn data", error)
                // Rethrown so withTransaction rolls the transaction back and the caller still sees
                // the failure.
                throw error
            }
        }
    }

    suspend operator fun invoke() {
        CheckIn.checkPermission(context)

        val db = CheckInDatabase.getInstance(context)
        db.withTransaction {
            SendCheckInCoroutine(context, db)()
        }
    }

}
