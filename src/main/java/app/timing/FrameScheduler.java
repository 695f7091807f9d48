package app.timing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches lifecycle events of a provider to its registry on the main thread, running a
 * still pending dispatch first.
 */
public final class FrameScheduler {
    public final Handler handler;
    public final LifecycleRegistry registry;
    public final Lifecycle lifecycle;
    public Runnable pendingTask;

    public FrameScheduler(LifecycleOwner provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.registry = new LifecycleRegistry(provider);
        this.lifecycle = this.registry;

        final Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
    }

    public final void dispatchEvent(Lifecycle.Event event) {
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
                    registry.handleLifecycleEvent(event);
                    ran = true;
                }
            }
        };
        // Goes ahead of messages already queued on the main thread.
        handler.postAtFrontOfQueue(task);
        pendingTask = task;
    }
}
