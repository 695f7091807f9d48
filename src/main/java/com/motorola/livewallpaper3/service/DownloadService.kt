/*
 * Runs as a foreground service: onCreate registers a notification channel, then builds an ongoing
 * notification whose tap reopens WallpaperMenuActivity and promotes the service with it. Clients
 * in the same process bind and get the service object itself through DownloadBinder. onDestroy
 * takes the notification down again.
 */
package com.motorola.livewallpaper3.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity

class DownloadService : Service() {

    private val binder = DownloadBinder()

    /**
     * Returns the service instance directly, so a local client can call its methods after binding.
     */
    inner class DownloadBinder : Binder() { fun getService() = this@DownloadService }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        val name = getString(R.string.channel_name)
        val descriptionText = getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Creating a channel whose ID already exists does not reset the user's settings for it and
        // only refreshes its name and description, so doing this on every onCreate is harmless.
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }

        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val builder = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getText(R.string.downloading_notification_title))
            .setContentText(getString(R.string.downloading_notification_content))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        // NEW_TASK together with CLEAR_TASK makes a tap on the notification open the menu in a
        // fresh task, dropping any activities that task already held.
        val notificationIntent = Intent(this, WallpaperMenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }


        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE)
        val notification: Notification = builder
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_small_notification)
            .setStyle(Notification.BigTextStyle()
                .bigText(getString(R.string.downloading_notification_content)))
            .build()

        // Posts the notification under ID 10 and marks the service foreground; the channel created
        // above has to exist before this call.
        startForeground(DOWNLOADER_SERVICE_NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[DownloadService] Destroying download service")
        }

        // Passing true also removes the notification, so it does not stay after the service is
        // gone.
        @Suppress("DEPRECATION")
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MLW3"
        private const val CHANNEL_ID = "download_service"
        private const val DOWNLOADER_SERVICE_NOTIFICATION_ID = 10
    }
}
