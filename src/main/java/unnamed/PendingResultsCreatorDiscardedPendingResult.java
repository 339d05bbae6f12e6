/*
 * Builder type whose constructor passes Result.zzb to the onMessage base constructor, whatever
 * argument it receives, the same as its sibling builders.
 */
package unnamed;

public final class PendingResultsCreatorDiscardedPendingResult extends onMessage {
    PendingResultsCreatorDiscardedPendingResult(getResponseType type) {
        super(Result.zzb);
    }

    private PendingResultsCreatorDiscardedPendingResult() {
        super(null);
        throw null;
    }
}
