package app.receiver.core;

import android.content.Intent;

import f.i_2;
import f.k.d_2;
import f.k.j.a.e_2;
import f.k.j.a.h_2;
import f.m.b.p;

import g.a.b0;

/** Launches one coroutine per boot receiver in the given scope. */
@e_2(c = "com.motorola.livewallpaper3.receiver.core.MLW3BootProvider$broadcast$2", f = "MLW3BootProvider.kt", l = {}, m = "invokeSuspend")
public final class BootBroadcastContinuation extends h_2 implements p {

    // Set only on the instance built by a(); l() reads it as the coroutine scope to launch into.
    public Object scope;
    public final BootReceiverList receiverList;
    public final Intent intent;

    public BootBroadcastContinuation(BootReceiverList broadcastReceivers, Intent intent, d_2<? super BootBroadcastContinuation> continuation) {
        super(2, (d_2) continuation);
        this.receiverList = broadcastReceivers;
        this.intent = intent;
    }

    @Override
    public final d_2<i_2> a(Object scope, d_2<?> continuation) {
        BootBroadcastContinuation invoke = new BootBroadcastContinuation(receiverList, intent, (d_2) continuation);
        invoke.scope = scope;
        return (d_2<i_2>) (d_2) invoke;
    }

    @Override
    public Object j(Object scope, Object continuation) {
        b0 coroutineScope = (b0) scope;
        d_2 completion = (d_2) continuation;
        BootReceiverList receivers = this.receiverList;
        Intent bootIntent = this.intent;
        if (completion != null) {
            completion.c();
        }
        d.c.a.e_2.W0(i_2.a);
        // Each receiver gets its own launched coroutine, so this loop does not wait for any
        // receiver to finish.
        for (BootReceiver receiver : receivers.bootReceivers) {
            d.c.a.e_2.c0(coroutineScope, null, null, new BootReceiverContinuation(receiver, bootIntent, null), 3, null);
        }
        return i_2.a;
    }

    @Override
    public final Object l(Object result) {
        d.c.a.e_2.W0(result);
        b0 coroutineScope = (b0) this.scope;
        // Same fan-out as j(), one launch per receiver in list order, with the stored scope and
        // intent.
        for (BootReceiver receiver : receiverList.bootReceivers) {
            d.c.a.e_2.c0(coroutineScope, null, null, new BootReceiverContinuation(receiver, intent, null), 3, null);
        }
        return i_2.a;
    }
}
