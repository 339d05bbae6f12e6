/*
 * Singleton check that accepts only the integers 0 through 4 as known values.
 */
package unnamed;

final class ConnectService implements PushAnalyticsCentera {
    static final PushAnalyticsCentera INSTANCE = new ConnectService();

    private ConnectService() {}

    @Override
    public final boolean isKnown(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
