/*
 * Schedules a daily background job at 23:55 local time, runs a check-in on the IO dispatcher when
 * it fires, then schedules the next run. The shared checkInTime is the next target: schedule moves
 * it forward and enqueues one work request, and doWork calls schedule again, so each run sets up
 * the following one.
 */
package com.motorola.instrumentation.api

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import checkin.setup.EventCheckInCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CheckInWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {

        /* Set for 11:55 PM */
        private val checkInTime = Calendar.getInstance()

        init {
            checkInTime.set(Calendar.HOUR_OF_DAY, 23)
            checkInTime.set(Calendar.MINUTE, 55)
            checkInTime.set(Calendar.SECOND, 0)
        }

        /**
         * Synchronized because every call changes the shared checkInTime. For example, at 23:58
         * the loop moves the target to 23:55 the next day, which gives a delay of 86,220,000 ms
         * (23 h 57 min).
         */
        @Synchronized
        fun schedule(context: Context) {

            val checkInRequest = OneTimeWorkRequest.Builder(CheckInWorker::class.java)
            val nowTime = Calendar.getInstance()

            /* Enqueue the request to the next day */
            while (nowTime.timeInMillis >= checkInTime.timeInMillis) {
                // checkInTime is shared and only moves forward, a day at a time until it is ahead
                // of now.
                checkInTime.add(Calendar.DATE, 1)
            }

            val initialDelay = checkInTime.timeInMillis - nowTime.timeInMillis

            checkInRequest.setInitialDelay(
                    initialDelay,
                    TimeUnit.MILLISECONDS
            )

            // Because REPLACE is used under one fixed name, only the latest request stays pending,
            // so repeated calls do not stack runs.
            WorkManager.getInstance(context).enqueueUniqueWork(
                    "CheckInWorker",
                    ExistingWorkPolicy.REPLACE,
                    checkInRequest.build()
            )

            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[CheckInWorker] enqueue to $checkInTime")
            }
        }
    }

    override suspend fun doWork(): Result {

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CheckInWorker] doWork")
        }

        withContext(Dispatchers.IO) {
            EventCheckInCoroutine(context)()
        }

        // This line is reached only after the check-in returns; if it throws, doWork ends first
        // and no next run is enqueued.
        schedule(context)
        return Result.success()
    }
}
