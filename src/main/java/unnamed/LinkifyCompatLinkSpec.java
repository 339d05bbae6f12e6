/*
 * Lazily creates one shared Handler on the main looper using double-checked locking. volatile
 * makes the handler written inside the lock visible to threads that read it without locking.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LinkifyCompatLinkSpec {
    private static volatile Handler HANDLER;

    public static Handler getHandler() {
        if (HANDLER != null) {
            return HANDLER;
        }
        synchronized (LinkifyCompatLinkSpec.class) {
            if (HANDLER == null) {
                HANDLER = HandlerFactory.createHandler(Looper.getMainLooper());
            }
        }
        return HANDLER;
    }

    private LinkifyCompatLinkSpec() {
    }
}
