/*
 * Keeps the state for binding to one remote service: the context and intent used to bind, the
 * current service interface, the connection, pending requests, death listeners and a task counter.
 * Work for the service runs on a background Handler shared by every ServiceBinder with the same
 * service name. ServiceConnectionImpl posts connect and disconnect tasks to it, and
 * notifyBinderDied fails every waiting request when the binder dies.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceBinder {
    /**
     * One Handler per service name for the whole process, guarded by synchronizing on the map.
     */
    private static final Map<String, Handler> sHandlers = new HashMap<>();

    final Context context;

    final String serviceName;
    final Intent bindIntent;
    final WeakReference callbackRef;
    final DebugLogger client;
    public IInterface service = null;
    ServiceConnection connection;

    final IBinder.DeathRecipient deathRecipient = new DeathRecipientImpl(this);
    public final Set<RequestCallback> deathListeners = new HashSet<>();

    public final Object lock = new Object();

    final List pendingRequests = new ArrayList<>();

    boolean bound;
    final AtomicInteger taskCount = new AtomicInteger(0);

    public ServiceBinder(Context context, DebugLogger debugLogger, Intent it) {
        this.context = context;
        this.client = debugLogger;
        // The name is fixed here, not taken from the intent. It keys the handler map and prefixes
        // death error messages.
        serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = it;
        this.callbackRef = new WeakReference<>(null);
    }

    public final Handler getHandler() {
        Handler handler;

        synchronized (sHandlers) {
            if (!sHandlers.containsKey(serviceName)) {
                // Created on the first call at background priority; later calls reuse the stored
                // handler.
                HandlerThread handlerThread = new HandlerThread(serviceName, Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                sHandlers.put(serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = sHandlers.get(serviceName);
        }

        return handler;
    }

    final void notifyBinderDied() {
        for (RequestCallback requestCallback : deathListeners) {
            // Each listener's task fails with "<serviceName> : Binder has died."; the set is then
            // emptied so a later death cannot fail the same listeners again.
            requestCallback.taskSource.setException(new RemoteException(String.valueOf(serviceName).concat(" : Binder has died.")));
        }
        deathListeners.clear();
    }
}
