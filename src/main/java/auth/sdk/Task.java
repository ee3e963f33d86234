package auth.sdk;

/**
 * A job for the Queue. A caller subclasses it to carry its work.
 */
public class Task {
    /** Queue.HIGH for the sync queue, Queue.LOW for the async one. */
    boolean sync;

    public Task(boolean sync) {
        this.sync = sync;
    }
}
