/*
 * Slot for at most one index taken from a getNFCChipSupportlambda20, with a timestamp of -1
 * marking it free. tryRecord claims the slot and release frees it and hands the index back.
 */
package unnamed;

import kotlin.Unit;

public final class getDocumentNFCLocationlambda20 extends r8lambda3E2AHTvT8I3tTdh52GblglSUTf4 {
    public markNfcInstructionsUnderstood<? super Unit> continuation;
    public long timestamp = -1;

    @Override
    public final boolean tryRecord(Object obj) {
        getNFCChipSupportlambda20 flow = (getNFCChipSupportlambda20) obj;
        // An index of zero or more means the slot is taken, so the call fails without acquiring
        // another.
        if (this.timestamp >= 0) {
            return false;
        }
        this.timestamp = flow.acquireIndex();
        return true;
    }

    @Override
    public final markNfcInstructionsUnderstood[] release(Object obj) {
        getNFCChipSupportlambda20 flow = (getNFCChipSupportlambda20) obj;
        getAllowScreenshots.check();
        // The index is saved before the reset so it can still be passed to releaseIndex.
        long previous = this.timestamp;
        this.timestamp = -1;
        this.continuation = null;
        return flow.releaseIndex(previous);
    }
}
