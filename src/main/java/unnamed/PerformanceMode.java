/*
 * Names three performance modes whose getNumber codes 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum PerformanceMode implements NumberedEnum {
    UNKNOWN_PERFORMANCE(0),
    FAST(1),
    ACCURATE(2);

    private final int code;

    PerformanceMode(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
