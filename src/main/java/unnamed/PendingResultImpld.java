/*
 * Builder type whose constructor passes ResolvePendingResult.zzb to the onMessage base
 * constructor, whatever argument it receives.
 */
package unnamed;

public final class PendingResultImpld extends onMessage {
    PendingResultImpld(getResponseType type) {
        super(ResolvePendingResult.zzb);
    }

    private PendingResultImpld() {
        super(null);
        throw null;
    }
}
