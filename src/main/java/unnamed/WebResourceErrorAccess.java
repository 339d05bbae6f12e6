/*
 * Static helpers that read the error code and the description from a WebResourceError and return
 * each unchanged.
 */
package unnamed;

import android.webkit.WebResourceError;

public class WebResourceErrorAccess {
    public static int getErrorCode(WebResourceError webResourceError) {
        return webResourceError.getErrorCode();
    }

    public static CharSequence getDescription(WebResourceError webResourceError) {
        return webResourceError.getDescription();
    }
}
