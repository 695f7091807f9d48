package bundle.install;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 *
 * @property callback function to be called when this request is started.
 *
 */
public final class QueuedTask extends TaskQueue.TaskRequest {
    public final TaskQueue queue;

    public QueuedTask(String id, Function1<? super TaskQueue.TaskRequest, Unit> callback, TaskQueue queue) {
        // Flag 4 makes every QueuedTask start as not running.
        super(id, callback, false, 4);
        this.queue = queue;
    }

    /**
     * Removes the head request of the queue and starts the next one.
     */
    @Override
    public void run() {
        // Polls whatever is at the head, not necessarily this request; on an empty queue poll
        // returns null.
        this.queue.queue.poll();
        this.queue.runNext();
    }
}
