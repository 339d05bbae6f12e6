/*
 * Process-wide singleton that holds the latest createBigDecimalArray result. Writes keep only a
 * strictly newer version and run under the instance lock. A null write resets the value to a
 * shared EMPTY default.
 */
package unnamed;

public final class SafeParcelReader {

    private static final createBigDecimalArray EMPTY = new createBigDecimalArray(0, false, false, 0, 0);

    /**
     * Null until the first write. Reads through getCachedResult do not take the lock.
     */
    public createBigDecimalArray cachedResult;
    private static SafeParcelReader instance;

    // Keeps only a newer result; null resets to the empty default.
    public final void setCachedResult(createBigDecimalArray newResult) {
        synchronized (this) {
            if (newResult != null) {
                createBigDecimalArray current = this.cachedResult;
                // Example: with version 3 cached, an incoming version 2 or 3 is dropped, while
                // version 4 replaces it.
                if (current == null || current.version < newResult.version) {
                    this.cachedResult = newResult;
                }
            } else {
                this.cachedResult = EMPTY;
            }
        }
    }

    public final createBigDecimalArray getCachedResult() {
        return this.cachedResult;
    }

    private SafeParcelReader() {
    }

    /**
     * The class lock makes concurrent first calls share a single instance.
     */
    public static SafeParcelReader getInstance() {
        Class<SafeParcelReader> cls = SafeParcelReader.class;
        synchronized (cls) {
            if (instance == null) {
                instance = new SafeParcelReader();
            }
            SafeParcelReader result = instance;
            return result;
        }
    }
}
