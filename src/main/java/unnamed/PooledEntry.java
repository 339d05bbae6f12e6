/*
 * Keeps up to five recycled instances in a static singly linked free list guarded by sPoolLock.
 * obtain pops the head or allocates a new entry, and recycle pushes an entry back unless five are
 * already pooled. Recycling does not reset timestamp, label, body or the other data fields, so an
 * obtained entry can still carry values from its previous use.
 */
package unnamed;

import java.io.IOException;

public final class PooledEntry {
    private static PooledEntry sPool;
    private static int sPoolSize;
    private static final Object sPoolLock = new Object();
    long timestamp;
    EntryParts.Icon iconCompat;
    String label;
    IOException ioException;
    EntryBody body;
    long position;
    long length;
    private PooledEntry nextInPool;

    private PooledEntry() {
    }

    public static PooledEntry obtain() {
        PooledEntry poolEntry;
        synchronized (sPoolLock) {
            if (sPool != null) {
                poolEntry = sPool;
                sPool = poolEntry.nextInPool;
                poolEntry.nextInPool = null;
                sPoolSize--;
            } else {
                poolEntry = new PooledEntry();
            }
            return poolEntry;
        }
    }

    public final void recycle() {
        synchronized (sPoolLock) {
            // When five entries are already pooled, the recycled entry is not linked in and is
            // left for garbage collection.
            if (sPoolSize < 5) {
                sPoolSize++;
                if (sPool != null) {
                    nextInPool = sPool;
                }
                sPool = this;
            }
        }
    }
}
