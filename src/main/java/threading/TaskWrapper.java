/*
 * Wraps a runnable. For kind 14 it first lowers the current thread to background priority, and
 * that priority stays on the thread after the task ends.
 */
package threading;

import android.os.Process;

/**
 * Runs a task under a thread policy: kind 14 at background priority.
 */
public final class TaskWrapper implements Runnable {

    public final int kind;
    public final Runnable runnable;

    public TaskWrapper(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (kind == 14) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        runnable.run();
    }
}
