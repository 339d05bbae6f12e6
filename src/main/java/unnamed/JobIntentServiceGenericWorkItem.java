/*
 * Runnable that registers the target host's observer on host.source, creating that observer on the
 * first run and storing it on the host.
 */
package unnamed;

public final class JobIntentServiceGenericWorkItem implements Runnable {
    public final ObservationHost target;

    public JobIntentServiceGenericWorkItem(ObservationHost target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ObservationHost host = this.target;
        // the observer is created lazily on first run
        if (host.observer == null) {
            host.observer = new NotificationBuilderWithBuilderAccessor(host);
        }
        // Later runs pass this same stored observer instance again.
        host.source.observeForever(host.observer);
    }
}
