/*
 * Static factory passing its float to NotificationStyle.newBorderFilter and returning the result.
 */
package unnamed;

final class JniUtils {
    public static final BorderFilter createBorderFilter(float f) {
        return NotificationStyle.newBorderFilter(f);
    }
}
