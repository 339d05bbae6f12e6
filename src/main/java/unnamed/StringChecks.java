/*
 * Non-instantiable holder of a null-or-empty string test, in which both null and a zero-length
 * string count as empty.
 */
package unnamed;

final class StringChecks {
    private static final java.util.logging.Logger logger =
            java.util.logging.Logger.getLogger(StringChecks.class.getName());
    private static final TimeStamp timeStamp =
            new TimeStamp(null);

    static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    private StringChecks() {}
}
