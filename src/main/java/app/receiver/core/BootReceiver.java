/*
 * Callback that BootReceiverContinuation invokes with the boot intent.
 */
package app.receiver.core;

import android.content.Intent;

public interface BootReceiver {

    public void onBootCompleted(Intent intent);

}
