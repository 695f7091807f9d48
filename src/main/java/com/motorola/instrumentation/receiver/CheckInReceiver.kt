/*
 * Handles the boot-completed broadcast by calling CheckIn.setCheckInWorker on a GlobalScope
 * coroutine, so onReceive returns without waiting. A null context, intent or action ends it at
 * once, and any other action is only logged.
 */
package com.motorola.instrumentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.permission.PermissionException
import checkin.setup.CheckIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckInReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = CheckInReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // Preventive
        if (context == null) return

        intent?.let {
            it.action?.let {

                if (Log.isLoggable("MLW3", Log.DEBUG)) Log.d("MLW3", "[$TAG] Action: ${intent.action}")

                when(it) {

                    Intent.ACTION_BOOT_COMPLETED -> {

                        if (Log.isLoggable("MLW3", Log.DEBUG)) Log.d("MLW3", "[$TAG] Boot Completed has executed")

                        // GlobalScope is not tied to this receiver, so the call can outlive
                        // onReceive. Only PermissionException is caught, and its message is logged
                        // when present.
                        GlobalScope.launch {
                            try {
                                CheckIn
                                        .setCheckInWorker(context)
                            } catch (e: PermissionException) {
                                e.message?.let { msg ->
                                    Log.e("MLW3", "[$TAG] $msg")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
