package ee.talrolor.smartid.tse.inter;

/**
 * The app's clock, which the TSE reads for timestamps, key locks and retries.
 */
public interface WallClock {
    long currentTimeMillis();
}
