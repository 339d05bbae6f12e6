/*
 * Holds the collaborators for tracking delayed work, all supplied at construction, plus a map from
 * string keys to pending runnables that starts empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkTracker {
    static final String TAG = LogUtils.tagFor("DelayedWorkTracker");
    final MapEntryLite mapEntryLite;
    final RunnableScheduler fieldSchemaList;
    final IterableByteBufferInputStream byteBufferStream;
    /**
     * A plain HashMap, so it does no locking of its own.
     */
    final Map<String, Runnable> pendingRunnables = new HashMap<String, Runnable>();

    public DelayedWorkTracker(MapEntryLite mapEntryLite, RunnableScheduler fieldSchemaList, IterableByteBufferInputStream byteBufferStream) {
        this.mapEntryLite = mapEntryLite;
        this.fieldSchemaList = fieldSchemaList;
        this.byteBufferStream = byteBufferStream;
    }
}
