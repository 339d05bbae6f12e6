/*
 * Captures the arguments of one dispatch call as a Runnable. When run, it replays them to the
 * stored dispatcher, so the call happens on whatever thread or executor runs the task.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final Dispatcher dispatcher;
    public final DispatchState state;
    public final Object payload;
    public final long timestamp;
    public final DispatchListener listener;

    public DispatchTask(Dispatcher dispatcher, DispatchState state, Object payload, long timestamp, DispatchListener listener, byte[] bytes) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.payload = payload;
        this.timestamp = timestamp;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Forwards the four captured values in constructor order and changes no state, so running
        // the task twice dispatches twice.
        dispatcher.dispatch(state, payload, timestamp, listener);
    }
}
