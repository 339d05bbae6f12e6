/*
 * Keeps one process-wide instance, built lazily, and the background thread its looper may come
 * from. getInstance decides once, from the package name, whether to use the looper of the shared
 * HandlerThread or the main looper. getHandlerThread reuses that thread while it is alive and
 * starts a new one otherwise. Both use the same lock, so instance and thread are created at most
 * once even when called from several threads. Subclasses supply doConnect and doDisconnect;
 * disconnect builds the header and calls doDisconnect.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.UserHandle;

import java.util.concurrent.Executor;

public abstract class TaskApiCall {
    /**
     * Guards instance, usesLooper and handlerThread.
     */
    private static final Object lock = new Object();
    private static Executor executor;
    static HandlerThread handlerThread;
    private static int threadPriority = 9;
    /**
     * Stays true once set; while false it is checked again on the next getInstance that still
     * finds no instance.
     */
    private static boolean usesLooper;
    private static writeBooleanList instance;

    protected abstract DataBufferRef doConnect(beginObjectHeader header, ServiceConnection conn, String connDesc, Executor executor);

    protected abstract void doDisconnect(beginObjectHeader header, ServiceConnection conn, String connDesc);

    public final void disconnect(String action, String packageName, int flags, ServiceConnection connection, String clientName, boolean dynamicLookup, UserHandle user) {
        // The header always carries 4225, the same value getRequestCode returns.
        this.doDisconnect(new beginObjectHeader(action, packageName, 4225, dynamicLookup, user), connection, clientName);
    }

    public static int getRequestCode() {
        return 4225;
    }

    public static TaskApiCall getInstance(Context ctx) {
        synchronized (TaskApiCall.lock) {
            if (TaskApiCall.instance == null) {
                if (!TaskApiCall.usesLooper) {
                    TaskApiCall.usesLooper = setBody.b(ctx.getPackageName());
                }

                // The application context is stored, not the caller's context. getHandlerThread
                // takes the same lock again; Java locks are reentrant, so this does not block.
                TaskApiCall.instance = new writeBooleanList(ctx.getApplicationContext(), (TaskApiCall.usesLooper ? TaskApiCall.getHandlerThread().getLooper() : ctx.getMainLooper()), TaskApiCall.executor);
            }
        }
        return TaskApiCall.instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (TaskApiCall.lock) {
            HandlerThread thread = TaskApiCall.handlerThread;
            // A thread that has ended is not reused, because its looper no longer runs messages.
            if (thread != null && thread.isAlive()) {
                return TaskApiCall.handlerThread;
            }

            TaskApiCall.handlerThread = new HandlerThread("GoogleApiHandler", TaskApiCall.threadPriority);
            // Started before returning so that getLooper can be called on it at once.
            TaskApiCall.handlerThread.start();
            return TaskApiCall.handlerThread;
        }
    }
}
