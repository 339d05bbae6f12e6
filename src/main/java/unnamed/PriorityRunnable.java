/*
 * Runs a wrapped runnable after raising the current thread's priority to -3. On Android, lower
 * values mean higher priority.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.runnable;
        // The priority is set on the calling thread before the task starts and is not reset after
        // it finishes.
        android.os.Process.setThreadPriority(-3);
        runnable.run();
    }
}
