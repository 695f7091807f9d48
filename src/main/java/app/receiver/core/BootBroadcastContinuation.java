/*
 * Sends a boot intent to every registered boot receiver, launching one coroutine per receiver.
 * create copies the receiver list and intent into a new instance and stores the scope it is given.
 * invokeSuspend then launches a BootReceiverContinuation for each receiver into that scope, with
 * no extra context and the default start mode. Neither path waits for the launched jobs before
 * returning unit. invoke performs the same launches directly, using the scope it is passed.
 */
package app.receiver.core;

import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Launches one coroutine per boot receiver in the given scope. */
@DebugMetadata(c = "com.motorola.livewallpaper3.receiver.core.MLW3BootProvider$broadcast$2", f = "MLW3BootProvider.kt", l = {}, m = "invokeSuspend")
public final class BootBroadcastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set only on the instance built by create(); invokeSuspend reads it as the coroutine scope to
    // launch into.
    public Object scope;
    public final BootReceiverList receiverList;
    public final Intent intent;

    public BootBroadcastContinuation(BootReceiverList receiverList, Intent intent, Continuation<? super BootBroadcastContinuation> continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.receiverList = receiverList;
        this.intent = intent;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object scope, Continuation<?> continuation) {
        // The instance that launch receives is only a template, and this copy, which now holds the
        // scope, is the one that runs.
        BootBroadcastContinuation copy = new BootBroadcastContinuation(receiverList, intent, (Continuation) continuation);
        copy.scope = scope;
        return (Continuation) copy;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        BootReceiverList receivers = this.receiverList;
        Intent bootIntent = this.intent;
        if (completion != null) {
            completion.getContext();
        }
        ResultKt.throwOnFailure(Unit.INSTANCE);
        for (BootReceiver receiver : receivers.bootReceivers) {
            // The null completion is acceptable because launch calls create on this lambda to
            // build the instance that actually runs.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BootReceiverContinuation(receiver, bootIntent, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any receiver is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Same fan-out as the direct call above, one launch per receiver in list order, with the
        // stored scope and intent.
        for (BootReceiver receiver : receiverList.bootReceivers) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BootReceiverContinuation(receiver, intent, null));
        }
        return Unit.INSTANCE;
    }
}
