/*
 * Lazily created singleton plus a static check of the flag keyed "mlkit-dev-profiling" through
 * getCharSequenceArrayExtra.isEnabled.
 */
package unnamed;

public final class getDoubleArrayExtra {
    private static getDoubleArrayExtra instance;

    public static final boolean isProfilingEnabled() {
        return getCharSequenceArrayExtra.isEnabled("mlkit-dev-profiling");
    }

    public static getDoubleArrayExtra getInstance() {
        getDoubleArrayExtra result;
        // Locking on the class makes the check and the creation atomic, so concurrent first calls
        // share one instance.
        synchronized (getDoubleArrayExtra.class) {
            if (instance == null) {
                instance = new getDoubleArrayExtra();
            }
            result = instance;
        }
        return result;
    }

    private getDoubleArrayExtra() {
    }
}
