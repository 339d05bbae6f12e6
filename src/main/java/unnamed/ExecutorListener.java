/*
 * Reports task failures to a FailureListener on a given executor. onComplete ignores successful
 * and canceled tasks. For any other task, it posts a runnable that passes the task's exception to
 * the listener while holding lock, unless cancel has cleared the listener. Because cancel and the
 * runnable share lock, no failure callback starts after cancel returns.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorListener<TResult> implements TaskListener<TResult> {
    public final Object lock = new Object();
    public FailureListener listener;
    private Executor executor;

    public ExecutorListener(Executor executor, FailureListener failureListener) {
        this.listener = failureListener;
        this.executor = executor;
    }

    @Override // unnamed.TaskListener
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override // unnamed.TaskListener
    public final void onComplete(com.huawei.hmf.tasks.Task<TResult> task) {
        // The cast requires the task to be an HmfTask; any other Task type throws
        // ClassCastException.
        boolean z = task.isSuccessful() || ((HmfTask) task).canceled;
        if (z) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
