/*
 * Shares one native initialization task per ClientType across all instances. getOrCreateTask
 * checks a process-wide cache keyed by ClientType. On a miss it fetches from this instance's
 * ModuleClient, chains initialize on the given executor, and caches the resulting task; on a hit
 * the cached PendingTask answers the request. A failed task removes its cache entry so a later
 * call can start again.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class NativeTaskClient {
    /**
     * Static, so shared by all subclasses and instances. The synchronized wrapper covers single
     * calls, and the lookup-then-put in getOrCreateTask also locks this map explicitly.
     */
    private static final Map taskCache = Collections.synchronizedMap(new EnumMap(ClientType.class));
    private final Executor executor;
    private final ClientType key;
    private final ModuleClient client;

    public NativeTaskClient(Context context, Executor executor, ClientType key) {
        // Each instance builds its own ModuleClient for key.getModule(), but only an instance that
        // misses the cache calls fetch on it.
        ModuleClient moduleClient = ClientFactory.create(context, key.getModule(), executor);
        this.executor = executor;
        this.key = key;
        this.client = moduleClient;
    }

    /**
     * Runs as the onSuccessTask continuation, so it executes only after fetch succeeds. An
     * UnsatisfiedLinkError from checkNativeLibrary or initializeNative becomes a failed task
     * wrapping it, rather than escaping.
     */
    private final com.google.android.gms.tasks.Task initialize(DeviceProbe lightProbe) throws Exception {
        try {
            checkNativeLibrary();
            initializeNative(lightProbe.getValue());
            return com.google.android.gms.tasks.Tasks.forResult(null);
        } catch (UnsatisfiedLinkError e) {
            return com.google.android.gms.tasks.Tasks.forException(new Exception("Native initialization method not found", e));
        }
    }

    public com.google.android.gms.tasks.Task getOrCreateTask(ClientRequest brightnessRequest) {

        Map map = taskCache;
        com.google.android.gms.tasks.Task onSuccessTask;
        final NativeTaskClient owner;
        // Lookup and put share one lock, so two concurrent callers with the same key cannot both
        // start a fetch.
        synchronized (map) {
            PendingTask pendingTask = (PendingTask) map.get(key);
            if (pendingTask != null) {
                // A hit starts no new fetch; the cached PendingTask decides what this request
                // gets.
                return pendingTask.forRequest(brightnessRequest);
            }
            owner = this;
            onSuccessTask = client.fetch(brightnessRequest).onSuccessTask(executor, probe -> owner.initialize(probe));
            map.put(owner.key, new PendingTask(onSuccessTask, brightnessRequest, null));
        }
        // Registered after the lock is released. On failure it removes the entry for this key, so
        // the next call starts a new fetch.
        onSuccessTask.addOnFailureListener(DirectExecutorProvider.directExecutor(), exception -> taskCache.remove(owner.key));
        return onSuccessTask;
    }

    /**
     * Hook for subclasses to check that native code is loadable, and the default does nothing.
     * Throwing UnsatisfiedLinkError turns initialization into a failed task.
     */
    protected void checkNativeLibrary() throws UnsatisfiedLinkError {
    }

    /**
     * Receives lightProbe.getValue() from the fetched result and runs on the executor given to the
     * constructor.
     */
    protected abstract void initializeNative(Object lightProbeValue);
}
