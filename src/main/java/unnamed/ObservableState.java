/*
 * Holds either a list of SurfaceInfo or a failure, and can be observed from several threads.
 * setValue and setFailure both go through updateState, which swaps the state under a lock and,
 * only when the state really changed, posts a notifier to each listener on that listener's
 * executor. Adding the first listener calls onActive and removing the last calls onInactive, both
 * under the same lock. Each new listener immediately receives the current state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class ObservableState implements ValueObservable<List<SurfaceInfo>> {
    /**
     * Set only while in the failure state; value is then the empty list.
     */
    private Throwable failure = null;
    /**
     * Copy-on-write, so the notify loop can iterate without the lock while listeners are added or
     * removed.
     */
    private final List<ObserverEntry> listeners = new CopyOnWriteArrayList();
    private final Object lock = new Object();
    /**
     * True from an onActive call until the matching onInactive call.
     */
    private boolean stateActive = false;
    private List<SurfaceInfo> value;

    /**
     * Builds the initial value by converting each string through SurfaceInfo.create, keeping the
     * input order.
     */
    public ObservableState(List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (String str : list) {
            arrayList.add(SurfaceInfo.create(str));
        }
        this.value = arrayList;
    }

    public ObservableState() {
        this(Collections.EMPTY_LIST);
    }

    public final void setValue(List<SurfaceInfo> list) {
        updateState(list, null);
    }

    public final void setFailure(Throwable th) {
        updateState(null, th);
    }

    /**
     * A failure counts as a change unless the state is already failed with an empty value. A new
     * value counts as a change if there was a failure or if it differs from the old list by
     * equals.
     */
    private void updateState(List<SurfaceInfo> list, Throwable th) {
        List unmodifiableList;
        Throwable th2;
        boolean z;
        synchronized (this.lock) {
            z = false;
            if (th != null) {
                if (this.failure == null || !this.value.isEmpty()) {
                    z = true;
                }
                this.failure = th;
                this.value = Collections.EMPTY_LIST;
            } else {
                if (this.failure != null || !this.value.equals(list)) {
                    z = true;
                }
                this.failure = null;
                this.value = list;
            }
            // The value and the failure are read together inside the lock, so each notifier gets a
            // matching pair.
            unmodifiableList = Collections.unmodifiableList(this.value);
            th2 = this.failure;
        }
        // Dispatch runs outside the lock, so executors and observers never run while the lock is
        // held.
        if (z) {
            this.listeners.size();
            for (ObserverEntry entry : this.listeners) {
                entry.executor.execute(new ListenerNotifier(th2, entry, unmodifiableList));
            }
        }
    }

    @Override
    public final void addListener(Executor executor, ValueObservable.ValueObserver<? super List<SurfaceInfo>> observer) {
        List unmodifiableList;
        Throwable th;
        // The listener is added before the lock is taken, so the emptiness check below sees it and
        // calls onActive for the first listener.
        this.listeners.add(new ObserverEntry(executor, observer));
        synchronized (this.lock) {
            if (!this.stateActive && !this.listeners.isEmpty()) {
                this.stateActive = true;
                onActive();
            }
            unmodifiableList = Collections.unmodifiableList(this.value);
            th = this.failure;
        }
        // The current state is posted to the new observer at once, even if it has not changed.
        ObserverEntry entry = new ObserverEntry(executor, observer);
        entry.executor.execute(new ListenerNotifier(th, entry, unmodifiableList));
    }

    @Override
    public final void removeListener(ValueObservable.ValueObserver<? super List<SurfaceInfo>> observer) {
        ObserverEntry found;
        // Finds only the first entry whose listener equals the observer. An unknown observer
        // removes nothing, but the inactive check still runs.
        Iterator<ObserverEntry> it = this.listeners.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            ObserverEntry next = it.next();
            if (next.listener.equals(observer)) {
                found = next;
                break;
            }
        }
        if (found != null) {
            this.listeners.remove(found);
        }
        synchronized (this.lock) {
            // Only the step from one listener to none calls onInactive.
            if (this.stateActive && this.listeners.isEmpty()) {
                this.stateActive = false;
                onInactive();
            }
        }
    }

    protected abstract void onActive();

    protected abstract void onInactive();

    /**
     * Pairs an observer with the executor its notifications run on; removeListener matches on the
     * listener alone.
     */
    static final class ObserverEntry {
        final Executor executor;
        final ValueObservable.ValueObserver<? super List<SurfaceInfo>> listener;

        ObserverEntry(Executor executor, ValueObservable.ValueObserver<? super List<SurfaceInfo>> observer) {
            this.executor = executor;
            this.listener = observer;
        }
    }
}
