/*
 * Runnable that calls execute on its PendingTask and does nothing when the task is null.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final PendingTask task;

    public TaskRunnable(PendingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PendingTask pendingTask = this.task;
        if (pendingTask != null) {
            pendingTask.execute();
        }
    }
}
