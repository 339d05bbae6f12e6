/*
 * Builds log tags prefixed with "TRuntime." and truncates them only on API levels below 26.
 */
package unnamed;

import android.os.Build;

public final class ConnectionResulta {
    public static String getTag(String tag) {
        return Build.VERSION.SDK_INT < 26 ? buildTag("TRuntime.", tag) : (new StringBuilder("TRuntime.")).append(tag).toString();
    }

    // Older releases limit log tags to 23 characters.
    private static String buildTag(String prefix, String tag) {
        StringBuilder tagHolder = new StringBuilder();
        tagHolder.append(prefix).append(tag);
        String tagTemp = tagHolder.toString();

        // For example, the prefix plus "ConnectionManager" is 26 characters and is cut to the
        // first 23.
        if (tagTemp.length() > 23) {
            return tagTemp.substring(0, 23);
        }

        return tagTemp;
    }
}
