/*
 * Builder type that passes the PendingResultImplc default instance to the onMessage constructor,
 * whatever argument it gets.
 */
package unnamed;

public final class PendingResultImplb extends onMessage {
    PendingResultImplb(getResponseType type) {
        super(PendingResultImplc.zzb);
    }

    private PendingResultImplb() {
        super(null);
        throw null;
    }
}
