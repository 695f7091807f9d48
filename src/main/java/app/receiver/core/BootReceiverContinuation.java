/*
 * Runs a single receiver's onBootCompleted as the body of a coroutine. BootBroadcastContinuation
 * passes an instance with a null completion to launch, and launch calls create to get the copy
 * that runs. create drops the scope because the body does not use it. invokeSuspend calls the
 * receiver once and finishes without suspending.
 */
package app.receiver.core;

import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Hands the boot intent to a single boot receiver. */
@DebugMetadata(c = "com.motorola.livewallpaper3.receiver.core.MLW3BootProvider$broadcast$2$1$1", f = "MLW3BootProvider.kt", l = {}, m = "invokeSuspend")
public final class BootReceiverContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BootReceiver receiver;
    public final Intent intent;

    public BootReceiverContinuation(BootReceiver receiver, Intent intent, Continuation<? super BootReceiverContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object scope, Continuation<?> continuation) {
        // The scope argument is ignored, and only the receiver and intent are carried into the new
        // instance.
        return (Continuation) new BootReceiverContinuation(receiver, intent, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        BootReceiver bootReceiver = this.receiver;
        Intent bootIntent = this.intent;
        if (completion != null) {
            completion.getContext();
        }
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // Any exception from the receiver propagates out of this call and fails only this
        // receiver's coroutine.
        bootReceiver.onBootCompleted(bootIntent);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Like the direct call above, hands the stored intent to the single receiver and then
        // completes with the unit value.
        receiver.onBootCompleted(intent);
        return Unit.INSTANCE;
    }
}
