/*
 * Gathers one status and one string per client and completes the TaskResultSource when
 * pendingCount reaches zero. If any recorded status failed, it completes with a
 * collectColumsAndCount exception built from the status map; otherwise it completes with the
 * string map.
 */
package unnamed;

import java.util.Set;

public final class RequestHeader {
    private startActivity refs;
    private TaskResultSource callback;
    private int pendingCount;
    private boolean hasFailure;
    private startActivity names;

    public final Set getClients() {
        return refs.keySet();
    }

    public final void record(AnyClient client, DataBufferRef status, String ver) {
        startActivity refsM = this.refs;
        refsM.put(client, status);
        startActivity namesM = this.names;
        namesM.put(client, ver);
        // Every call lowers the count, even for a client recorded before. Only the call that lands
        // exactly on zero completes the callback: with pendingCount 2, it is the second call.
        pendingCount--;
        if (!status.isSuccess()) {
            hasFailure = true;
        }
        if (pendingCount == 0) {
            if (hasFailure) {
                collectColumsAndCount totalResult = new collectColumsAndCount(refsM);
                callback.setException(totalResult);
                return;
            }
            callback.setResult(namesM);
        }
    }
}
