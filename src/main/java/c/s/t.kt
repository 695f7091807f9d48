package c.s

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume

class t(
        @JvmField val continuation: CancellableContinuation<ContinuationInterceptor>,
        @JvmField val transactionJob: Job
) : Runnable {

    override fun run() {

        /**
         * Keeps the current thread busy, using its event loop as the scheduler, until the
         * transaction job completes. The loop's interceptor is handed back to the waiting caller.
         */
        runBlocking {
            val interceptor = coroutineContext[ContinuationInterceptor]!!
            // Resumed before joining so the caller gets this thread's interceptor while the loop
            // still runs; the thread then stays held until transactionJob completes.
            continuation.resume(interceptor)
            transactionJob.join()
        }
    }
}
