/*
 * Stateless singleton PushAnalyticsCentera whose d accepts exactly 0, 1 and 2 and rejects every
 * other int, negatives included.
 */
package unnamed;

final class PendingResultsCreatorInstantPendingResult implements PushAnalyticsCentera {
    static final PushAnalyticsCentera INSTANCE = new PendingResultsCreatorInstantPendingResult();

    private PendingResultsCreatorInstantPendingResult() {
    }

    @Override
    public final boolean d(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
