package events;

/**
 * Hears a task's progress.
 */
public interface ProgressListener {
}
