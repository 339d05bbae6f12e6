/*
 * A completer callback for a future. createResult attaches a listener to the incoming future that
 * runs shouldDumpInternalState over the stored surface future. It also registers a callback on the
 * stored future that carries the enabled flag and the incoming completer, both on the stored
 * executor. It returns a debug label naming the surface collection.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Executor;

public final class ComponentActivityExtraData implements omitEmptyStrings.write {
    public final SchemaFuture surface;
    public final Executor executor;
    public final boolean enabled;
    public final Collection surfaces;

    @Override // unnamed.omitEmptyStrings.write
    public final Object createResult(omitEmptyStrings.INotificationSideChannel iNotificationSideChannel) {
        SchemaFuture schemaFuture = this.surface;
        Executor executor = this.executor;
        boolean z = this.enabled;
        Collection collection = this.surfaces;
        shouldDumpInternalState shoulddumpinternalstate = new shouldDumpInternalState(schemaFuture);
        SchemaFuture schemaFuture2 = iNotificationSideChannel.future;
        // The incoming future may be null; then no listener is attached, but the callback on the
        // stored future is still registered.
        if (schemaFuture2 != null) {
            schemaFuture2.addListener(shoulddumpinternalstate, executor);
        }
        ViewCompatUnhandledKeyEventManager.addCallback(schemaFuture, new FrameMetricsAggregatorFrameMetricsApi24Impl$3(z, iNotificationSideChannel), executor);
        // Builds a label such as "surfaceList[[a, b]]" for a list of a and b; a null collection
        // gives "surfaceList[null]".
        StringBuilder sb = new StringBuilder("surfaceList[");
        sb.append((Object) collection);
        sb.append("]");
        return sb.toString();
    }

    public ComponentActivityExtraData(SchemaFuture schemaFuture, Executor executor, Collection collection) {
        this.surface = schemaFuture;
        this.executor = executor;
        // This constructor always sets enabled to false.
        this.enabled = false;
        this.surfaces = collection;
    }
}
