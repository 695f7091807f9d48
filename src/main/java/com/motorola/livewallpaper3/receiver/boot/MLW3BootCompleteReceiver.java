/*
 * On boot completion, builds a list holding one WallpaperGalleryBootReceiver and wraps it in a
 * BootReceiverList kept in the dispatcher field. It then launches a coroutine on the IO dispatcher
 * that hands the boot intent to that list through BootBroadcastContinuation. A fresh coroutine
 * scope is made for each broadcast and not kept, and onReceive returns as soon as the coroutine is
 * launched, without waiting for it.
 */
package com.motorola.livewallpaper3.receiver.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.receiver.core.BootBroadcastContinuation;
import app.receiver.core.BootReceiverList;
import app.receiver.gallery.WallpaperGalleryBootReceiver;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class MLW3BootCompleteReceiver extends BroadcastReceiver {
    /**
     * Replaced on every boot broadcast; holds the list most recently built by onReceive.
     */
    public BootReceiverList dispatcher;

    @Override
    public void onReceive(
        Context context,
        Intent intent) {
        String action = intent.getAction();

        if (action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[MLW3BootCompleteReceiver] " + "onReceive, intent: " + intent);
            }

            final PackageManager pm = context.getPackageManager();

            // The single receiver gets the package manager fetched from the broadcast's context.
            List receivers = CollectionsKt.listOf(new WallpaperGalleryBootReceiver(context, pm));
            BootReceiverList dispatcher = new BootReceiverList(receivers);

            // The field refers to the same list that the launched coroutine works on.
            this.dispatcher = dispatcher;

            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[MLW3BootProvider] "
                        + "broadcasting to " + dispatcher.bootReceivers.size() + " registered receivers");
            }
            // Hand the intent to the registered receivers on a coroutine
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new BootBroadcastContinuation(dispatcher, intent, null));
        }
    }
}
