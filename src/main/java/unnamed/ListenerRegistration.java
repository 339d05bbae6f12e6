/*
 * Registers an observer with a registry when it runs, pairing that observer with the executor it
 * was given.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerRegistration implements Runnable {
    public final ObserverRegistry registry;
    public final Executor executor;
    public final Observer observer;

    public ListenerRegistration(ObserverRegistry registry, Executor executor, Observer observer) {
        this.registry = registry;
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public final void run() {
        ObserverRegistry registry = this.registry;
        Executor executor = this.executor;
        Observer observer = this.observer;
        // The observer is added to the observer collection, and its executor is stored under the
        // same observer as key so the two can be matched later.
        ObserverRegistry.Listeners listeners = registry.listeners;
        listeners.observers.add(observer);
        listeners.executors.put(observer, executor);
    }
}
