/*
 * Keeps requests in FIFO order and starts them one at a time. runNext invokes the callback of the
 * head request and marks it running. A request finishes by being polled off the head, after which
 * runNext starts the next one, as QueuedTask.run does. Requests are found by id with a linear
 * scan.
 */
package bundle.install;

import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Simple FIFO queue of stored requests.
 * Requests are dequeued in order they are created.
 *
 */
 public final class TaskQueue {
    public final Queue<TaskQueue.TaskRequest> queue = new LinkedList<>();

    public abstract static class TaskRequest {
        public final String id;
        public final Function1<TaskQueue.TaskRequest, Unit> callback;
        public boolean running;

        /**
         * Bit 4 of defaults forces running to false whatever was passed; QueuedTask passes 4, so
         * its requests always start as not running.
         */
        public TaskRequest(String id, Function1 callback, boolean running, int defaults) {
            if ((defaults & 4) != 0) {
                running = false;
            }

            this.id = id;
            this.callback = callback;
            this.running = running;
        }

        public abstract void run();
    }

    public final boolean isEmpty() {
        return this.queue.size() == 0;
    }

    public final boolean containsKey(final String key) {
        // Duplicate ids are allowed: the first match returns true, and an empty queue returns
        // false.
        for (TaskQueue.TaskRequest request : this.queue) {
            if (Intrinsics.areEqual(request.id, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the request has the given key, warning when that request is already running.
     */
    public static final boolean matchesKey(final String key, TaskQueue.TaskRequest request) {
        boolean matches;
        if (Intrinsics.areEqual(request.id, key)) {
            if (request.running) {
                String message = "Removing a running request: " + request.id;
                Log.w("MLW3", "[TaskQueue] " + message);
            }
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * Starts the request at the head of the queue unless it is already running.
     */
    public final void runNext() {
        boolean shouldRun = false;
        if (this.queue.size() > 0) {
            TaskQueue.TaskRequest head = this.queue.peek();
            if (head != null && !head.running) {
                shouldRun = true;
            }
        }

        if (shouldRun) {
            TaskQueue.TaskRequest head = this.queue.peek();
            if (head != null) {
                head.callback.invoke(head);
                // Set only after the callback returns, so the head still counts as not running
                // while its own callback runs.
                head.running = true;
            }
        }
    }
}
