/*
 * Singleton check that reports a number as enabled when NumberCodes.forNumber maps it to a nonzero
 * value.
 */
package unnamed;

final class PushEnabledChecker implements PushAnalyticsCentera {
    static final PushAnalyticsCentera INSTANCE = new PushEnabledChecker();

    private PushEnabledChecker() {
    }

    @Override
    public final boolean isEnabled(int i) {
        return NumberCodes.forNumber(i) != 0;
    }
}
