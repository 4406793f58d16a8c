package taskqueue;

/**
 * The thread a tracker job runs on.
 */
public enum TaskQueue {
    UI,
    Worker,
    IO
}
