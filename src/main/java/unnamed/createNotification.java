/*
 * Validates a minLines and maxLines pair, throwing IllegalArgumentException with a message naming
 * both values.
 */
package unnamed;

public final class createNotification
{
    public static final void checkLineRange(final int minLines, final int maxLines) {
        // Positivity is checked first: (0, 5) fails with the greater-than-zero message although 0
        // is below 5, (3, 1) passes this test and fails the ordering test, and (2, 2) returns.
        if (minLines > 0 && maxLines > 0) {
            if (minLines <= maxLines) {
                return;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append("minLines ");
            sb.append(minLines);
            sb.append(" must be less than or equal to maxLines ");
            sb.append(maxLines);
            final String string = sb.toString();
            string.toString();
            throw new IllegalArgumentException(string);
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("both minLines ");
            sb2.append(minLines);
            sb2.append(" and maxLines ");
            sb2.append(maxLines);
            sb2.append(" must be greater than zero");
            final String string2 = sb2.toString();
            string2.toString();
            throw new IllegalArgumentException(string2);
        }
    }
}
