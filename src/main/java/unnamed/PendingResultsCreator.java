/*
 * Builder type whose constructor passes ResolvingResultCallbacks.zzb to the onMessage base
 * constructor, whatever argument it receives.
 */
package unnamed;

public final class PendingResultsCreator extends onMessage {
    PendingResultsCreator(getResponseType type) {
        super(ResolvingResultCallbacks.zzb);
    }

    private PendingResultsCreator() {
        super(null);
        throw null;
    }
}
