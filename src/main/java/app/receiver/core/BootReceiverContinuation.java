package app.receiver.core;

import android.content.Intent;

import f.i_2;
import f.k.d_2;
import f.k.j.a.e_2;
import f.k.j.a.h_2;
import f.m.b.p;

/** Hands the boot intent to a single boot receiver. */
@e_2(c = "com.motorola.livewallpaper3.receiver.core.MLW3BootProvider$broadcast$2$1$1", f = "MLW3BootProvider.kt", l = {}, m = "invokeSuspend")
public final class BootReceiverContinuation extends h_2 implements p {

    public final BootReceiver receiver;
    public final Intent intent;

    public BootReceiverContinuation(BootReceiver receiver, Intent intent, d_2<? super BootReceiverContinuation> continuation) {
        super(2, (d_2) continuation);
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final d_2<i_2> a(Object scope, d_2<?> continuation) {
        // The scope is not kept because this step only calls the receiver; the receiver and intent
        // carry over.
        return (d_2<i_2>) (d_2) new BootReceiverContinuation(receiver, intent, (d_2) continuation);
    }

    @Override
    public Object j(Object scope, Object continuation) {
        d_2 completion = (d_2) continuation;
        BootReceiver bootReceiver = this.receiver;
        Intent bootIntent = this.intent;
        if (completion != null) {
            completion.c();
        }
        d.c.a.e_2.W0(i_2.a);
        bootReceiver.onBootCompleted(bootIntent);
        return i_2.a;
    }

    @Override
    public final Object l(Object result) {
        d.c.a.e_2.W0(result);
        // Like j(), hands the stored intent to the single receiver and then completes with the
        // unit value.
        receiver.onBootCompleted(intent);
        return i_2.a;
    }
}
