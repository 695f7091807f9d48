package app.timing;

import android.os.Handler;
import android.os.Looper;

import c.p.k;
import c.p.q;
import c.p.s;

import f.m.c.j;

/**
 * Dispatches lifecycle events of a provider to its registry on the main thread, running a
 * still pending dispatch first.
 */
public final class FrameScheduler {
    public final Handler handler;
    public final s registry;
    public final k lifecycle;
    public Runnable pendingTask;

    public FrameScheduler(q provider) {
        j.d(provider, "provider");
        this.registry = new s(provider);
        this.lifecycle = this.registry;

        final Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
    }

    public final void dispatchEvent(k.a event) {
        // First, run the pending task.
        if (pendingTask != null) {
            // Events reach the registry in call order: a dispatch still queued runs now, before
            // the new one is posted.
            pendingTask.run();
        }
        // Set a new task.
        Runnable task = new Runnable() {
            // A task can run twice, once directly from a later dispatchEvent and once from the
            // handler. The flag makes the second run a no-op, so each event is sent exactly once.
            public boolean ran;

            @Override
            public void run() {
                if (!ran) {
                    registry.e(event);
                    ran = true;
                }
            }
        };
        // Goes ahead of messages already queued on the main thread.
        handler.postAtFrontOfQueue(task);
        pendingTask = task;
    }
}
