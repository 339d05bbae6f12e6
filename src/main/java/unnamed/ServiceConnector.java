/*
 * Holds the state for talking to a bound Android service: the intent, the connection, the bound
 * IInterface and the requests waiting on or using it. Work is posted to a Handler looked up by
 * threadName in a static map, so connectors sharing a name share one background thread. A request
 * finishing through completeRequest leaves the active set under lock and then schedules a
 * ServiceUnbinder on that thread; when the binder dies, notifyBinderDied fails each active
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnector {
    /**
     * Shared by all instances and guarded by synchronizing on the map itself; it holds one Handler
     * per thread name, and entries are only added.
     */
    private static final Map handlersByName = new HashMap<>();
    final List pendingRequests = new ArrayList<>();
    final Set activeRequests = new HashSet<>();
    /**
     * Guards activeRequests in completeRequest; notifyBinderDied does not take this lock itself.
     */
    final Object lock = new Object();
    final Context context;
    ServiceConnection connection;
    final ServiceSpec callbacks;
    final String threadName;
    final Intent intent;
    final BinderConverter listener;
    final WeakReference activityRef;
    final IBinder.DeathRecipient deathRecipient = new DeathWatcher(this);
    public IInterface service;
    boolean isBound;
    final AtomicInteger counter = new AtomicInteger(0);

    public ServiceConnector(Context context, ServiceSpec callbacks, String threadName, Intent intent, BinderConverter listener) {
        this.context = context;
        this.callbacks = callbacks;
        this.threadName = threadName;
        this.intent = intent;
        this.listener = listener;
        // This constructor always starts the weak reference empty.
        this.activityRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        Handler handler;
        synchronized (handlersByName) {
            Map handlers = handlersByName;
            String name = threadName;
            // Creating and starting the thread inside the lock stops two callers with the same
            // name from each starting one.
            if (!handlers.containsKey(name)) {
                HandlerThread handlerThread = new HandlerThread(name, 10);
                handlerThread.start();
                handlers.put(name, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) handlers.get(name);
        }

        return handler;
    }

    final void notifyBinderDied() {
        Iterator serviceCallbacks = this.activeRequests.iterator();

        while (serviceCallbacks.hasNext()) {
            RequestCallback callback = (RequestCallback) serviceCallbacks.next();
            // Message is threadName followed by " : Binder has died."; a null threadName shows as
            // "null".
            RemoteException invalidatedError = new RemoteException(String.valueOf(threadName).concat(" : Binder has died."));
            callback.taskSource.setException(invalidatedError);
        }

        // Cleared after the loop so a later call cannot fail the same requests again.
        this.activeRequests.clear();
    }

    public final void completeRequest(RequestCallback callback) {
        synchronized (this.lock) {
            this.activeRequests.remove(callback);
        }

        ServiceUnbinder unbinder = new ServiceUnbinder(this);

        // The unbind runs later on the handler thread, not inside this call.
        this.getHandler().post((unbinder));
    }
}
